/*
 * Pulls down the first page's list and checks three things. A refresh starts, shown by
 * NewspaperOrderManager.initialized. During the refresh the menu and row taps start nothing. When
 * the refresh ends the main screen finishes and starts a new MainActivity that carries an
 * ArticleMap of five newspapers.
 */
package com.seltador.pratonews.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltador.pratonews.Host;
import com.seltador.pratonews.app.NewspaperOrderManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	private static void touch(ViewGroup view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Each event is made at x = 100 with no meta state, and its down time and event time are
		// both "now".
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void pullingTheListDownloadsAgainAndOpensAFreshMainScreen() throws Exception {
		MainActivity main = Host.launchMain().get();
		ListView list = BrowseTest.page(main, 0);
		// Touches go to the list's parent, so that layout can intercept them.
		ViewGroup layout = (ViewGroup) list.getParent();
		// The finger goes down at y 50 and moves to y 300. That 250 pixel pull is what the
		// pull-to-refresh layout under stubs compares with its touch slop while the list is at its
		// top.
		touch(layout, MotionEvent.ACTION_DOWN, 50);
		touch(layout, MotionEvent.ACTION_MOVE, 300);
		touch(layout, MotionEvent.ACTION_UP, 300);
		assertTrue(NewspaperOrderManager.initialized);

		// meanwhile the menu and the articles do nothing
		main.onOptionsItemSelected(new RoboMenuItem(com.seltador.itnews.prato.R.id.action_settings));
		// getChildAt(0) is the first row the list has laid out.
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Null means neither the settings item nor the tap started anything.
		assertNull(shadowOf(main).getNextStartedActivity());

		// The test waits until the refresh has finished the main screen.
		Host.waitUntil(main::isFinishing);
		Intent fresh = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), fresh.getComponent().getClassName());
		// The new intent carries the downloaded newspapers under this key. The size is 5, which
		// matches the five tabs.
		assertEquals(5, ((com.seltador.pratonews.article.ArticleMap) fresh.getSerializableExtra("com.seltador.pratonews.rss.newspapers")).size());
	}
}
