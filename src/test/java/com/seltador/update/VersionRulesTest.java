/*
 * Checks the version rules behind the update check. VersionComparator compares dotted parts as
 * numbers, and a missing part counts as zero. UpdateChecker.run sets notUpdated only when the
 * store's 1.0 is newer than the installed version and the given interval allows an offer.
 */
package com.seltador.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;

import com.seltador.pratonews.Host;
import com.seltador.update.checker.util.version.VersionComparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionRulesTest {
	/**
	 * The activity is built but never created. It only supplies a context and its package manager.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	private static int compare(String a, String b) {
		return new VersionComparator(a).compareTo(new VersionComparator(b));
	}

	@Test
	public void versionsComparePartByPartAsNumbers() {
		// The parts compare as numbers, so 2 < 10, even though "1.10" would come first in a text
		// sort.
		assertEquals(-1, compare("1.2", "1.10"));
		assertEquals(1, compare("2.0", "1.9.9"));
		// The trailing zero changes nothing, so "1.2" and "1.2.0" are equal.
		assertEquals(0, compare("1.2", "1.2.0"));
		// In "1" against "1.0.1", the first two parts match (1 = 1, then 0 = 0) and the third is 0
		// < 1, so the result is -1.
		assertEquals(-1, compare("1", "1.0.1"));
	}

	/** The store page offers 1.0. */
	private boolean updateOffered(String installed, long interval) {
		// The installed version is set first, so run() compares this version with the store's 1.0.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = installed;
		UpdateChecker checker = new UpdateChecker(activity, new Handler(), interval);
		// run() is called on the test thread, so notUpdated is final when read.
		checker.run();
		return checker.notUpdated;
	}

	@Test
	public void onlyANewerStoreVersionIsOfferedAndAtMostOncePerInterval() {
		assertFalse(updateOffered("1.0", 0));
		// "1" counts as equal to the store's "1.0", so no offer is made.
		assertFalse(updateOffered("1", 0));
		assertFalse(updateOffered("1.0.1", 0));
		assertTrue(updateOffered("0.9", 0));
		// Right after the 0.9 offer, a one-day interval (86,400,000 ms) holds back the same offer.
		assertFalse(updateOffered("0.9", 86400000));
	}
}
