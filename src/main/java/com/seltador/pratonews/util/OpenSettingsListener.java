/*
 * Dialog button handler that opens the location settings screen for the given activity and then
 * cancels the dialog.
 */
package com.seltador.pratonews.util;

import android.app.Activity;
import android.content.DialogInterface;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
	final Activity activity;

	OpenSettingsListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, int id) {
		GpsHelper.openLocationSettings(activity);
		dialog.cancel();
	}
}
