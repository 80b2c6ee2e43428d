/*
 * Locks an activity to the orientation it currently shows, including the upside-down variants, and
 * can release that lock again.
 */
package com.seltador.pratonews.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

public class OrientationHelper {
	@SuppressWarnings("deprecation")
	public static void setAutoOrientation(Activity context) {
		int currentOrientation = context.getResources().getConfiguration().orientation;
		int rotation = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getRotation();

		int reverseLandscape = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;							
		int reversePortrait = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

		// without reverse orientations, fall back to the plain ones
		if (!VersionHelper.hasGingerbread()) {
			reversePortrait = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			reverseLandscape = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}

		// Snap to orientation
		if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
			if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);				
			}
		} else if (rotation == Surface.ROTATION_180
				|| rotation == Surface.ROTATION_270) {
			if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
				context.setRequestedOrientation(reversePortrait);
			} else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				context.setRequestedOrientation(reverseLandscape);
			}
		}
	}
	

	/**
	 * SCREEN_ORIENTATION_USER lets the user's rotation preference decide again, undoing the lock
	 * set by setAutoOrientation.
	 */
	public static void lockUserOrientation(Activity context) {
		context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
	}

}
