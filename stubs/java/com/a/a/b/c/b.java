/*
 * Stand-in for Universal Image Loader's FadeInBitmapDisplayer under the name the app calls.
 */
package com.a.a.b.c;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b extends FadeInBitmapDisplayer {

	public b(int durationMillis) {
		super(durationMillis);
	}

	public static void a(ImageView imageView, int durationMillis) {
		animate(imageView, durationMillis);
	}
}
