/*
 * True when the device's API level is Gingerbread or later.
 */
package com.seltador.pratonews.util;

import android.os.Build;

public class VersionHelper {
	public static boolean hasGingerbread() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
}
