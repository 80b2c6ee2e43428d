/*
 * Stand-in for Universal Image Loader's BitmapProcessor under the name the app calls.
 */
package com.a.a.b.g;

import android.graphics.Bitmap;

public interface a {
	Bitmap a(Bitmap bitmap);
}
