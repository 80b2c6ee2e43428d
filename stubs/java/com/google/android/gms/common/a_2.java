/*
 * Stand-in for the location service's connection result under the name the app calls. A failed
 * connection of the stand-in has no resolution to start.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class a_2 {
	private final int errorCode;

	public a_2(int errorCode) {
		this.errorCode = errorCode;
	}

	public boolean a() {
		return false;
	}

	public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("no resolution for error " + errorCode);
	}

	public int b() {
		return errorCode;
	}
}
