package com.seltador.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seltador.pratonews.util.OrientationHelper;

/**
 * Yes button of the not-updated dialog. It releases the screen lock and opens the app's store
 * page.
 */
class UpdateNowClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker updater;

	UpdateNowClickListener(UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		OrientationHelper.lockUserOrientation(updater.activity);
		updater.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + updater.packageName)));
	}
}
