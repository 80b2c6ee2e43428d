package com.seltador.pratonews.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class BitmapScaler {
	private static final int THUMBNAIL_WIDTH_DP = 80;

	/**
	 * Scales a list thumbnail to a fixed width in dp for the display's density, keeping its
	 * proportions.
	 */
	public static Bitmap scale(Bitmap bitmap, Resources resources) {
		int width = Math.round(THUMBNAIL_WIDTH_DP * resources.getDisplayMetrics().density);
		int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
