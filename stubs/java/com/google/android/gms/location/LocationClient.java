/*
 * Stand-in for the location service's LocationClient. It hands on to
 * Android's LocationManager: the last known location of the enabled providers, and updates from
 * GPS (high accuracy) or the network. Connecting reports to the callbacks on the main thread.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class LocationClient {
	private final Context context;
	private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
	private final GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener;
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected = false;
	private android.location.LocationListener updatesListener;

	public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
			GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener) {
		this.context = context;
		this.connectionCallbacks = connectionCallbacks;
		this.connectionFailedListener = connectionFailedListener;
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void connect() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
				if (result == 0) {
					connected = true;
					connectionCallbacks.onConnected(null);
				} else {
					connectionFailedListener.onConnectionFailed(new ConnectionResult(result));
				}
			}
		});
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public Location getLastLocation() {
		Location newest = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		return newest;
	}

	public void requestLocationUpdates(LocationRequest request, LocationListener listener) {
		removeLocationUpdates(listener);
		updatesListener = listener::onLocationChanged;
		String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
				? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		manager.requestLocationUpdates(provider, request.interval, 0, updatesListener, Looper.getMainLooper());
	}

	/**
	 * The argument is ignored here: whatever listener was last registered is removed. The public
	 * client removes updates only for the listener it is given.
	 */
	public void removeLocationUpdates(LocationListener listener) {
		if (updatesListener != null) {
			manager.removeUpdates(updatesListener);
			updatesListener = null;
		}
	}
}
