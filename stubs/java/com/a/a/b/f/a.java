/*
 * Stand-in for Universal Image Loader's ImageLoadingListener under the name the app calls: told
 * when a load starts, fails or completes.
 */
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a {
	void a(String imageUri, View view);

	void a(String imageUri, View view, com.a.a.b.a.b failReason);

	void a(String imageUri, View view, Bitmap loadedImage);
}
