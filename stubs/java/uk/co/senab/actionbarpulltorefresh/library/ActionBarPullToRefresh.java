/*
 * Stand-in for ActionBar-PullToRefresh's setup chain (ActionBarPullToRefresh.from(activity)...)
 * under the name the app calls: it hands the listener to the layout.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.library.a.b;

public class a_2 {
	private b listener;

	public static a_2 a(Activity activity) {
		return new a_2();
	}

	public a_2 a() {
		// the layout's one child, its list, is pullable
		return this;
	}

	public a_2 a(b listener) {
		this.listener = listener;
		return this;
	}

	public void a(PullToRefreshLayout layout) {
		layout.a(listener);
	}
}
