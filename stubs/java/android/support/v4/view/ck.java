/*
 * Stand-in for the Android support library's ViewPager.SimpleOnPageChangeListener under the name
 * the app calls: a(int) is told of the page selected.
 */
package android.support.v4.view;

public class ck extends ViewPager.SimpleOnPageChangeListener {

	@Override
	public void onPageSelected(int position) {
		a(position);
	}

	public void a(int position) {
	}
}
