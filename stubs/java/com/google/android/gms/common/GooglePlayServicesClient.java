/*
 * Stand-in for the location service's client callbacks: told when the client connects or
 * disconnects, and when connecting fails.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

	interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onDisconnected();
	}

	interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult connectionResult);
	}
}
