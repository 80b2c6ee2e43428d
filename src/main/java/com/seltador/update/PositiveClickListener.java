/*
 * Handles the OK button of the up-to-date dialog: cancels the dialog, then calls
 * OrientationHelper.lockUserOrientation on the checker's activity.
 */
package com.seltador.update;

import android.content.DialogInterface;

import com.seltador.pratonews.util.OrientationHelper;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker updater;
	
	PositiveClickListener(UpdateChecker updater) {
		this.updater = updater;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		OrientationHelper.lockUserOrientation(updater.activity);
	}
}
