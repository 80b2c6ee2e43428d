/*
 * Handles the No button of the not-updated dialog: cancels the dialog, then calls
 * OrientationHelper.lockUserOrientation on the checker's activity.
 */
package com.seltador.update;

import android.content.DialogInterface;

import com.seltador.pratonews.util.OrientationHelper;

class NegativeClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker updater;
	
	NegativeClickListener(UpdateChecker updater) {
		this.updater = updater;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		OrientationHelper.lockUserOrientation(updater.activity);
	}
}
