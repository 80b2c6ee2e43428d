/*
 * Stand-in for Universal Image Loader's DisplayImageOptions.Builder under the name the app calls.
 */
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class f_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public f_2 a(int imageRes) {
		builder.showImageOnLoading(imageRes);
		return this;
	}

	public f_2 b(int imageRes) {
		builder.showImageForEmptyUri(imageRes);
		return this;
	}

	public f_2 c(int imageRes) {
		builder.showImageOnFail(imageRes);
		return this;
	}

	public f_2 a(boolean resetViewBeforeLoading) {
		builder.resetViewBeforeLoading(resetViewBeforeLoading);
		return this;
	}

	public f_2 b(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	public f_2 c(boolean cacheOnDisk) {
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	public f_2 d(boolean considerExifParams) {
		builder.considerExifParams(considerExifParams);
		return this;
	}

	public f_2 a(com.a.a.b.a.e scaleType) {
		builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
		return this;
	}

	public f_2 a(Bitmap.Config bitmapConfig) {
		builder.bitmapConfig(bitmapConfig);
		return this;
	}

	public f_2 a(BitmapDisplayer displayer) {
		builder.displayer(displayer);
		return this;
	}

	public f_2 a(final com.a.a.b.g.a processor) {
		builder.preProcessor(processor::a);
		return this;
	}

	public d_2 a() {
		return new d_2(builder.build());
	}
}
