/*
 * Stand-in for Universal Image Loader's SimpleImageLoadingListener under the name the app calls:
 * the empty base of the app's loading listeners.
 */
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class d implements a {
	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
