/*
 * Stand-in for the location service's availability check under the name the app calls: the
 * service is there (0) when the device has a location manager, and missing (1) otherwise.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class g {

	public static int a(Context context) {
		return context.getSystemService(Context.LOCATION_SERVICE) != null ? 0 : 1;
	}

	public static Dialog a(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Servizio di localizzazione non disponibile (" + errorCode + ")")
				.create();
	}
}
