/*
 * Sets up process-wide state at start-up: the application context kept in a static field for code
 * that has no Context of its own, the configured shared ImageLoader, and two sets of image display
 * options. onCreate fixes the order of these steps, since the later ones read the context through
 * getAppContext and the cache cleaner clears the ImageLoader's caches.
 */
package com.seltador.pratonews.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.seltador.itnews.prato.R;
import com.seltador.pratonews.util.CacheCleaner;
import com.seltador.pratonews.util.StartupTasks;

public class App extends Application {
	/**
	 * Null until onCreate runs, so every caller of getAppContext depends on the application having
	 * been created first.
	 */
	private static Context appContext;
	public static String appPackage = "com.seltador.pratonews";

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Uses priority-3 threads and a 3,000,000-byte memory cache that holds one size per URI. Disk
	 * files are named by MD5, and LIFO queueing makes the newest request load first.
	 */
	public static void initImageLoader(Context context) {
		// Create global configuration and initialize ImageLoader with this
		// configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(3)
				.memoryCacheSize(3000000)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Builds fresh options on each call: a placeholder for an empty URI or a failure, and a view
	 * reset so a reused view drops its old image. It caches on disk only and uses RGB_565 at 2
	 * bytes per pixel, with a 300 ms fade.
	 */
	public static DisplayImageOptions createDisplayOptions() {
		return new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher_no_flag)
				.showImageOnFail(R.drawable.ic_launcher_no_flag)
				.resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
				.build();
	}

	/**
	 * Unlike createDisplayOptions, these options also cache in memory and show the placeholder
	 * while loading. BitmapProcessor scales each bitmap before it is drawn with corner radius 20.
	 */
	public static DisplayImageOptions createRoundedOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher_no_flag)
				.showImageForEmptyUri(R.drawable.ic_launcher_no_flag)
				.showImageOnFail(R.drawable.ic_launcher_no_flag).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(20)).preProcessor(new BitmapProcessor())
				.build();
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first, because the calls below read the context back through getAppContext.
		appContext = getApplicationContext();
		initImageLoader(getAppContext());
		StartupTasks.init(getAppContext());
		// Must follow initImageLoader, because it may clear the ImageLoader's memory and disk
		// caches.
		CacheCleaner.clearCachesIfDue(getAppContext());
		NewspaperOrderManager.load();
	}
}
