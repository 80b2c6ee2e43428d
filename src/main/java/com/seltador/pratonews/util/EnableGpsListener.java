/*
 * Dialog button handler that switches Wi-Fi on, opens the location settings screen for the given
 * activity, and then cancels the dialog.
 */
package com.seltador.pratonews.util;

import android.app.Activity;
import android.content.DialogInterface;

final class EnableGpsListener implements DialogInterface.OnClickListener {
	final Activity activity;

	EnableGpsListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, int id) {
		NetworkUtils.enableWifi(activity);
		GpsHelper.openLocationSettings(activity);
		dialog.cancel();
	}
}
