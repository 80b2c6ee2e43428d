/*
 * Clears the image loader's memory and disk caches when a deletion was requested or when three
 * days have passed since the last clear. It records the time of the clear and the reset request
 * flag in the default shared preferences. markCachesForDeletion sets the request flag for the next
 * check.
 */
package com.seltador.pratonews.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltador.itnews.prato.R;

public class CacheCleaner {
	/**
	 * 24 hours in milliseconds, so three days is 259,200,000 ms.
	 */
	private static final long MS_PER_DAY = 86400000;
	private static final int DAYS_BETWEEN_CACHE_DELETES = 3;

	public static void clearCachesIfDue(Context context) {
		boolean delete = isDeleteRequested(context);
		boolean dailyDelete = isDailyCheckDue(context);
		if (delete || dailyDelete) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
			// Resets the clock and the request flag, so the next clear waits another three days
			// unless it is requested.
			PreferenceManager
					.getDefaultSharedPreferences(context)
					.edit()
					.putLong(
							context.getString(R.string.daily_delete_caches),
							System.currentTimeMillis()).commit();
			PreferenceManager
					.getDefaultSharedPreferences(context)
					.edit()
					.putBoolean(context.getString(R.string.delete_caches),
							false).commit();
		}
	}

	public static void markCachesForDeletion(Context context) {
		PreferenceManager
				.getDefaultSharedPreferences(context)
				.edit()
				.putBoolean(context.getString(R.string.delete_caches),
						true).commit();
	}

	private static boolean isDailyCheckDue(Context context) {
		// A missing timestamp reads as 0, so the first check is always due.
		long lastDelete = PreferenceManager.getDefaultSharedPreferences(context).getLong(
				context.getString(R.string.daily_delete_caches),
				0);
		return lastDelete + DAYS_BETWEEN_CACHE_DELETES * MS_PER_DAY <= System
				.currentTimeMillis();
	}

	private static boolean isDeleteRequested(Context context) {
		// Defaults to true, so with no stored flag, on a first run or after the preferences are
		// cleared, the caches are cleared.
		return  PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				context.getString(R.string.delete_caches), true);
	}
}
