/*
 * Opens the image viewer for a tapped image when the article page's script calls in, passing the
 * image's position and the urls string on unchanged as intent extras.
 */
package com.seltador.pratonews.singlenews;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.seltador.pratonews.imageshow.ImageShowZoomableViewPagerActivity;

/**
 * The article page's JavaScript interface: control.js calls showImage when an image is tapped.
 */
class ImageViewerInterface {
	private final Activity activity;

	ImageViewerInterface(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only methods with this annotation can be called from page scripts.
	 */
	@JavascriptInterface
	public void showImage(int index, String urls) {
		Intent intent = new Intent(activity, ImageShowZoomableViewPagerActivity.class);
		intent.putExtra("extra_image", urls);
		intent.putExtra("extra_image_pos", index);
		activity.startActivity(intent);
	}
}
