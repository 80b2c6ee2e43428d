/*
 * Checks that App.onCreate clears the image loader's memory cache at start in two cases: when
 * CacheCleaner has marked the caches for deletion, or when the time stored under
 * "daily_delete_caches" is three days old or more. cachedAfterStart puts a bitmap in the cache,
 * runs onCreate again on the same App, and reports whether the entry survived.
 */
package com.seltador.pratonews.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltador.pratonews.Host;
import com.seltador.pratonews.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheCleaningTest {
	private final App app = (App) RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private final ImageLoader loader = ImageLoader.getInstance();
	/**
	 * The test only checks whether an entry under this key survives.
	 */
	private static final String KEY = "http://example/image.png_4x4";

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	private boolean cachedAfterStart() throws Exception {
		loader.getMemoryCache().put(KEY, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// Calling onCreate again on the same App acts as a new start, with the entry already in
		// the cache.
		app.onCreate();
		return loader.getMemoryCache().get(KEY) != null;
	}

	@Test
	public void cachesAreClearedAtStartWhenAskedOrThreeDaysAfterTheLastTime() throws Exception {
		// the first start cleared them and noted when
		assertTrue(prefs.getLong("daily_delete_caches", 0) > 0);
		// The default here is true, so false shows that the first start stored the flag as false.
		assertFalse(prefs.getBoolean("delete_caches", true));
		// Nothing asked for a clean and the last one is recent, so the entry survives.
		assertTrue(cachedAfterStart());

		CacheCleaner.markCachesForDeletion(app);
		assertFalse(cachedAfterStart());

		// The time is set to three days minus one minute ago, that is 259,200,000 − 60,000 =
		// 259,140,000 ms. This is below the limit, so the entry is kept.
		prefs.edit().putLong("daily_delete_caches", System.currentTimeMillis() - 3 * 86400000L + 60000).commit();
		assertTrue(cachedAfterStart());
		// The time is set to exactly 259,200,000 ms ago, or slightly more once the test has run a
		// moment. Reaching three days is enough to clear the cache.
		prefs.edit().putLong("daily_delete_caches", System.currentTimeMillis() - 3 * 86400000L).commit();
		assertFalse(cachedAfterStart());
	}
}
