/*
 * Stand-in for Universal Image Loader's ImageLoader under the name the app calls; the loading,
 * caching and pausing are the library's own.
 */
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.app.image.core.ImageLoadController;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class g_2 extends ImageLoader implements ImageLoadController {
	private static volatile g_2 instance;

	public static g_2 a() {
		if (instance == null) {
			synchronized (g_2.class) {
				if (instance == null) {
					instance = new g_2();
				}
			}
		}
		return instance;
	}

	public void a(h configuration) {
		init(configuration.configuration);
	}

	public void a(String uri, ImageView imageView, d_2 options, final com.a.a.b.f.a listener) {
		displayImage(uri, imageView, options.options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.a(imageUri, view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.a(imageUri, view, new com.a.a.b.a.b(failReason));
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.a(imageUri, view, loadedImage);
			}
		});
	}

	public void b() {
		clearMemoryCache();
	}

	public void c() {
		clearDiskCache();
	}
}
