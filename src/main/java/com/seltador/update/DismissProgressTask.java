/*
 * Runs on the handler once the update check ends: closes any progress dialog, then shows the
 * not-updated dialog if an update was found, otherwise the up-to-date dialog only when progress
 * was shown.
 */
package com.seltador.update;

import com.seltador.pratonews.util.OrientationHelper;

class DismissProgressTask implements Runnable {
	final UpdateChecker updater;
	
	DismissProgressTask(UpdateChecker updater) {
		this.updater = updater;
	}
	
	@Override
	public void run() {
		if (updater.progressDialog != null) {
			updater.progressDialog.dismiss();
		}

		if (updater.notUpdated) {
			OrientationHelper.setAutoOrientation(updater.activity);
			updater.showNotUpdatedDialog();
		} else if (updater.showProgress) {
			updater.showUpdatedDialog();
		}
	}
}
