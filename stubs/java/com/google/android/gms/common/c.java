/*
 * Stand-in for the location service's connection callbacks under the name the app calls.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface c {
	void a(Bundle connectionHint);

	void a_();
}
