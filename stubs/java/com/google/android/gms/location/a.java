/*
 * Stand-in for the location service's LocationClient under the name the app calls. It hands on to
 * Android's LocationManager: the last known location of the enabled providers, and updates from
 * GPS (high accuracy) or the network. Connecting reports to the callbacks on the main thread.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.a_2;
import com.google.android.gms.common.d;
import com.google.android.gms.common.g;

public class a {
	private final Context context;
	private final com.google.android.gms.common.c connectionCallbacks;
	private final d connectionFailedListener;
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected = false;
	private LocationListener updatesListener;

	public a(Context context, com.google.android.gms.common.c connectionCallbacks, d connectionFailedListener) {
		this.context = context;
		this.connectionCallbacks = connectionCallbacks;
		this.connectionFailedListener = connectionFailedListener;
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void b() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				int result = g.a(context);
				if (result == 0) {
					connected = true;
					connectionCallbacks.a((android.os.Bundle) null);
				} else {
					connectionFailedListener.a(new a_2(result));
				}
			}
		});
	}

	public void c() {
		connected = false;
	}

	public boolean d() {
		return connected;
	}

	public Location a() {
		Location newest = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		return newest;
	}

	public void a(LocationRequest request, c listener) {
		a(listener);
		updatesListener = listener::a;
		String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
				? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		manager.requestLocationUpdates(provider, request.interval, 0, updatesListener, Looper.getMainLooper());
	}

	public void a(c listener) {
		if (updatesListener != null) {
			manager.removeUpdates(updatesListener);
			updatesListener = null;
		}
	}
}
