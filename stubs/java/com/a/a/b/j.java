/*
 * Stand-in for Universal Image Loader's ImageLoaderConfiguration.Builder under the name the app
 * calls.
 */
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {
	private final ImageLoaderConfiguration.Builder builder;

	public j(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	public j a(int threadPriority) {
		builder.threadPriority(threadPriority);
		return this;
	}

	public j b(int memoryCacheSize) {
		builder.memoryCacheSize(memoryCacheSize);
		return this;
	}

	public j a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	public j a(FileNameGenerator generator) {
		builder.diskCacheFileNameGenerator(generator);
		return this;
	}

	public j a(com.a.a.b.a.h order) {
		builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
		return this;
	}

	public h b() {
		return new h(builder.build());
	}
}
