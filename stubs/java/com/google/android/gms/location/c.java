/*
 * Stand-in for the location service's LocationListener under the name the app calls.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface c {
	void a(Location location);
}
