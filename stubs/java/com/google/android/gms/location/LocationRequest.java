/*
 * Stand-in for the location service's LocationRequest under the name the app calls.
 */
package com.google.android.gms.location;

public final class LocationRequest {
	static final int PRIORITY_HIGH_ACCURACY = 100;

	int priority;
	long interval;

	public static LocationRequest a() {
		return new LocationRequest();
	}

	public LocationRequest a(int priority) {
		this.priority = priority;
		return this;
	}

	public LocationRequest a(long intervalMillis) {
		this.interval = intervalMillis;
		return this;
	}

	public LocationRequest b(long fastestIntervalMillis) {
		// Android's LocationManager has no fastest interval
		return this;
	}
}
