/*
 * Stand-in for the Android support library's FragmentPagerAdapter under the name the app calls.
 */
package android.support.v4.app;

public abstract class ak extends FragmentPagerAdapter {

	public ak(y fm) {
		super(fm.manager);
	}

	@Override
	public Fragment getItem(int position) {
		return a(position);
	}

	@Override
	public int getCount() {
		return b();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return c(position);
	}

	public abstract o a(int position);

	public abstract int b();

	public abstract CharSequence c(int position);
}
