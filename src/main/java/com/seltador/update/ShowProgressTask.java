/*
 * Runs on the handler before the check; when showProgress is on, it sets auto orientation and
 * shows an indeterminate, non-cancelable progress dialog, storing it in the checker so
 * DismissProgressTask can close it.
 */
package com.seltador.update;

import android.app.ProgressDialog;

import com.seltador.pratonews.util.OrientationHelper;

class ShowProgressTask implements Runnable {
	final UpdateChecker updater;
	
	ShowProgressTask(UpdateChecker updater) {
		this.updater = updater;
	}
	
	@Override
	public void run() {
		if (updater.showProgress) {
			OrientationHelper.setAutoOrientation(updater.activity);
			updater.progressDialog = ProgressDialog.show(updater.activity, updater.appContext.getResources().getText(StringIds.please_wait), updater.appContext.getResources().getText(StringIds.update_test), true, false);
		}
	}

}
