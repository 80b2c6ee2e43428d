package com.seltador.pratonews.app;

import android.graphics.Bitmap;

import com.seltador.pratonews.util.BitmapScaler;

final class BitmapProcessor implements com.a.a.b.g.a {
	@Override
	public Bitmap a(Bitmap bitmap) {
		// Uses the static application context, so this only works after App.onCreate has run.
		return BitmapScaler.scale(bitmap, App.getAppContext()
				.getResources());
	}
}
