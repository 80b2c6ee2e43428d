/*
 * Asks the user to turn on GPS and Wi-Fi when the GPS provider is off or no network is connected,
 * through a dialog that can only be closed with a button. Its three buttons cancel, open the
 * location settings, or enable Wi-Fi and then open the settings.
 */
package com.seltador.pratonews.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.seltador.itnews.prato.R;

public final class GpsHelper {
	public static final String EMPTY = new String();

	public static void promptIfGpsDisabled(Activity activity) {
		LocationManager locationManager = (LocationManager) activity
				.getSystemService(Context.LOCATION_SERVICE);
		// Either condition alone is enough to show the dialog.
		if (!locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER) || !NetworkUtils.isNetworkConnected(activity)) {
			showEnableGpsDialog(activity);
		}
	}

	private static void showEnableGpsDialog(Activity activity) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);		
		builder.setMessage("Il tuo GPS è disabilitato, vuoi attivarlo?\nLa tua posizione sarà utilizzata per consigliarti alcuni giornali locali delle città più vicine a te. Alcuni dispositivi necessitano della connessione di rete per individuare la posizione.")
				.setCancelable(false)
				.setTitle("Abilita GPS e WiFi")
				.setIcon(R.drawable.action_gps_order)
				.setNeutralButton("Attiva GPS", new OpenSettingsListener(activity))
				.setNegativeButton("Cancella", new CancelDialogListener())
				.setPositiveButton("Attiva GPS e WiFi", new EnableGpsListener(activity));
		
		final AlertDialog alert = builder.create();
		alert.show();
	}

	static void openLocationSettings(Activity activity) {		
		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Request code 3 is passed to the activity's onActivityResult when the settings screen
		// returns.
		activity.startActivityForResult(intent, 3);
	}
}
