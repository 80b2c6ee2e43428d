/*
 * Stand-in for the location service's connection-failed listener under the name the app calls.
 */
package com.google.android.gms.common;

public interface d {
	void a(a_2 connectionResult);
}
