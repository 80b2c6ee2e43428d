/*
 * Plugs BitmapScaler into the image loader's pre-processing step, using the resources of the
 * context that App stores at start-up.
 */
package com.seltador.pratonews.app;

import android.graphics.Bitmap;

import com.seltador.pratonews.util.BitmapScaler;

final class BitmapProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {
	@Override
	public Bitmap process(Bitmap bitmap) {
		return BitmapScaler.scale(bitmap, App.getAppContext()
				.getResources());
	}
}
