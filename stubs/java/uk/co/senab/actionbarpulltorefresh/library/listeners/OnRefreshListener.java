/*
 * Stand-in for ActionBar-PullToRefresh's OnRefreshListener under the name the app calls.
 */
package uk.co.senab.actionbarpulltorefresh.library.a;

import android.view.View;

public interface b {
	void a(View view);
}
