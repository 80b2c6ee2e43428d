/*
 * Stand-in for the location service's LocationRequest.
 */
package com.google.android.gms.location;

public final class LocationRequest {
	public static final int PRIORITY_HIGH_ACCURACY = 100;

	/**
	 * Unset fields stay zero in this stub. The public create() presets a default priority and
	 * interval instead.
	 */
	int priority;
	long interval;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public LocationRequest setInterval(long intervalMillis) {
		this.interval = intervalMillis;
		return this;
	}

	public LocationRequest setFastestInterval(long fastestIntervalMillis) {
		// Android's LocationManager has no fastest interval
		return this;
	}
}
