/*
 * Covers the article screen. A tap on a list row starts an intent that carries the row's index,
 * and the screen shows the header HTML first. Later it replaces that with the fetched page. A page
 * that can't be fetched shows a connection message instead, and the browser preference turns the
 * tap into a view of the link. tapArticle and shownHtml are also used by ListenTest.
 */
package com.seltador.pratonews.singlenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.Host;
import com.seltador.pratonews.tabs.BrowseTest;
import com.seltador.pratonews.tabs.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadArticleTest {

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	/** Taps the row of the first page and returns the intent the tap started. */
	static Intent tapArticle(MainActivity main, int row) {
		// The list is always taken from page 0, whatever row is asked for.
		ListView list = BrowseTest.page(main, 0);
		// The clicked view comes fresh from the adapter, with no recycled view, so the list does
		// not need to have laid out that row.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		// getNextStartedActivity removes the intent it returns, so asking a second time gives the
		// next intent, or null when there is none.
		return shadowOf(main).getNextStartedActivity();
	}

	static String shownHtml(SingleNewsActivity activity) {
		// Each call reads what was last passed to loadDataWithBaseURL, so repeated calls show the
		// page as it changes.
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void tapShowsTheHeaderThenThePageCutForItsPublisher() throws Exception {
		Intent intent = tapArticle(Host.launchMain().get(), 0);
		// The row index travels as the extra. A missing extra would give the default -1 and fail
		// here.
		assertEquals(0, intent.getIntExtra("com.seltador.RssArticle", -1));
		SingleNewsActivity article = Robolectric.buildActivity(SingleNewsActivity.class, intent).create().get();
		assertTrue(shownHtml(article).contains("piano caldo"));
		// Right after create() only the header is there. The "<article>" marker appears only once
		// the page content arrives.
		assertFalse(shownHtml(article).contains("<article>"));

		Host.waitUntil(() -> shownHtml(article).contains("<article>"));
		String html = shownHtml(article);
		assertTrue(html.contains("I centri climatizzati resteranno aperti"));
		// The fetched page links the asset script from the app's files.
		assertTrue(html.contains("file:///android_asset/www/js/control.js"));
		// Each image gets an onclick that calls showImage with its index and URL.
		assertTrue(html.contains("onclick=\"showImage(0,'http://www.repubblica.it/images/caldo.png,"));
	}

	@Test
	public void aPageThatCannotBeFetchedShowsTheConnectionProblem() throws Exception {
		// Row 1's page can't be fetched. It still ends up with an "<article>" element, and that
		// element carries the connection problem text.
		SingleNewsActivity article = Robolectric.buildActivity(SingleNewsActivity.class, tapArticle(Host.launchMain().get(), 1)).create().get();
		Host.waitUntil(() -> shownHtml(article).contains("<article>"));
		assertTrue(shownHtml(article).contains("Problemi di Connessione"));
	}

	@Test
	public void withTheBrowserPreferenceTheLinkOpensOutside() throws Exception {
		MainActivity main = Host.launchMain().get();
		// The preference is stored before the tap, so the tap reads it.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("visualizer_article_preference", true).commit();
		Intent intent = tapArticle(main, 0);
		// With the preference on, the tap sends an ACTION_VIEW intent for the article's own URL
		// instead of opening the article screen.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.repubblica.it/cronaca/caldo.html", intent.getDataString());
	}
}
