/*
 * Stand-in for the Android support library's FragmentManager under the name the app calls: a()
 * opens a transaction, a(int, o, String) adds a fragment to it and b() commits it.
 */
package android.support.v4.app;

public class y {
	final FragmentManager manager;
	private FragmentTransaction transaction;

	y(FragmentManager manager) {
		this.manager = manager;
	}

	public y a() {
		transaction = manager.beginTransaction();
		return this;
	}

	public y a(int containerViewId, o fragment, String tag) {
		transaction.add(containerViewId, fragment, tag);
		return this;
	}

	public int b() {
		return transaction.commit();
	}
}
