/*
 * Drives the main screen. There are five tabs in the saved order, and the action-bar tabs and the
 * pager follow each other both ways. Each page's list rows show title, description and date.
 * Flinging the list pauses the image loader. A shown thumbnail is noted in
 * FadeInImageListener.displayedImages, and going back empties that set. The settings menu opens
 * PreferencesActivitySetting. page() is also used by the article and pull-to-refresh tests.
 */
package com.seltador.pratonews.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltador.itnews.prato.R;
import com.seltador.pratonews.Host;
import com.seltador.pratonews.app.FadeInImageListener;
import com.seltador.pratonews.preferences.PreferencesActivitySetting;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	/** The list of the page at the position. */
	public static ListView page(MainActivity main, int position) {
		// Fragments of a FragmentPagerAdapter are tagged "android:switcher:<pager id>:<item id>".
		// The page's fragment must already exist, otherwise findFragmentByTag gives null and
		// getView() throws.
		View page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
		return (ListView) page.findViewById(R.id.ptr_scrollview);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsFollowTheSavedOrderAndEachPageListsItsArticles() throws Exception {
		MainActivity main = Host.launchMain().get();
		ActionBar actionBar = main.getActionBar();
		// Each tab label has two lines, for example "NAZIONALE\nLA REPUBBLICA" for tab 0.
		assertEquals(5, actionBar.getTabCount());
		assertEquals("NAZIONALE\nLA REPUBBLICA", actionBar.getTabAt(0).getText().toString());
		assertEquals("NAZIONALE\nIL GIORNALE", actionBar.getTabAt(1).getText().toString());
		assertNotNull(actionBar.getTabAt(0).getIcon());

		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Selecting tab 3 moves the pager to 3. Setting the pager to 1 then selects tab 1, so the
		// sync holds in both directions.
		actionBar.setSelectedNavigationItem(3);
		assertEquals(3, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertEquals(1, actionBar.getSelectedNavigationIndex());

		ListView list = page(main, 0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Città, l'estate è \"rovente\" e arriva il piano caldo", text(row, R.id.text_title));
		assertTrue(text(row, R.id.text_description).startsWith("Il comune presenta il piano"));
		// The date is a short Italian weekday and month, then the time on a second line, for
		// example "Mar 03 Giu\n10:15".
		assertEquals("Mar 03 Giu\n10:15", text(row, R.id.text_date));

		// loading waits while the list is flung
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// The image loader's engine keeps a private "paused" flag. The asserts below show a fling
		// setting it and going idle clearing it.
		AtomicBoolean paused = ReflectionHelpers.getField(ReflectionHelpers.getField(ImageLoader.getInstance(), "engine"), "paused");
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		assertTrue(paused.get());
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertFalse(paused.get());

		// the thumbnail comes through the image loader and fades in the first time only
		Host.waitUntil(() -> FadeInImageListener.displayedImages.contains("http://www.repubblica.it/images/caldo.png"));
		main.onBackPressed();
		// Back empties the set, so images would fade in again on the next screen.
		assertTrue(FadeInImageListener.displayedImages.isEmpty());

		// A menu item with only the settings id is enough to reach the handler.
		main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		assertEquals(PreferencesActivitySetting.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
