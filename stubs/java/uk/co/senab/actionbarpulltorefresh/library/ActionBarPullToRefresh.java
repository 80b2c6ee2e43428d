/*
 * Stand-in for ActionBar-PullToRefresh's setup chain (from(activity), then the wizard's steps): it
 * hands the listener to the layout.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

	public static SetupWizard from(Activity activity) {
		return new SetupWizard();
	}

	public static class SetupWizard {
		private OnRefreshListener listener;

		public SetupWizard allChildrenArePullable() {
			// the layout's one child, its list, is pullable
			return this;
		}

		public SetupWizard listener(OnRefreshListener listener) {
			this.listener = listener;
			return this;
		}

		public void setup(PullToRefreshLayout layout) {
			layout.setOnRefreshListener(listener);
		}
	}
}
