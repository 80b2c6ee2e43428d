/*
 * Checks a normal launch after first access. The splash screen downloads every feed of the default
 * order from the sites SiteServer serves, fills its progress bar to 100, and starts the tabs
 * screen with the downloaded articles.
 */
package com.seltador.pratonews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.article.ArticleMap;
import com.seltador.pratonews.feeds.NewsFeed;
import com.seltador.pratonews.preferences.PreferencesActivityCity;
import com.seltador.pratonews.tabs.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAndDownloadTest {

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	@Test
	public void launcherDownloadsEveryFeedOfTheDefaultOrderAndOpensTheTabs() throws Exception {
		// Without this step, the splash screen would open the city chooser instead of downloading.
		PreferencesActivityCity.markFirstAccessDone();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Host.waitUntil(splash::isFinishing);

		assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
		Intent main = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		ArticleMap map = (ArticleMap) main.getSerializableExtra("com.seltador.pratonews.rss.newspapers");
		// Five entries, one for each feed of the default order.
		assertEquals(5, map.size());
		// The first newspaper of the order, its article count and another feed's first title are
		// all fixed by the pages the sites serve.
		assertEquals(NewsFeed.LA_REPUBBLICA, NewspaperOrderManager.getNewspaper(0));
		assertEquals(2, map.getArticles(NewsFeed.LA_REPUBBLICA).getArticles().size());
		assertEquals("Borsa, Milano chiude in rialzo",
				map.getArticles(NewsFeed.IL_GIORNALE).getArticles().get(0).getTitle());
		// the feed the sites lack gives an empty tab
		assertTrue(map.getArticles(NewsFeed.QN).getArticles().isEmpty());
	}
}
