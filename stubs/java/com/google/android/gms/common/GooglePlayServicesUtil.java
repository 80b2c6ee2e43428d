/*
 * Stand-in for the location service's availability check: the
 * service is there (0) when the device has a location manager, and missing (1) otherwise.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return context.getSystemService(Context.LOCATION_SERVICE) != null ? 0 : 1;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Servizio di localizzazione non disponibile (" + errorCode + ")")
				.create();
	}
}
