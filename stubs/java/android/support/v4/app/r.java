/*
 * Stand-in for the Android support library's FragmentActivity under the name the app calls.
 */
package android.support.v4.app;

public class r extends FragmentActivity {

	public y f() {
		return new y(getSupportFragmentManager());
	}
}
