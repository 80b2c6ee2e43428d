/*
 * Checks that NewspaperOrderManager writes every move, insert and removal at once to the default
 * shared preferences as a comma-separated list of feed names. It also checks that load() reads
 * that list back, and that an empty stored list is replaced by the five default papers and saved
 * again. A separate test checks that ArticleMap finds articles by feed rather than by position, so
 * reordering never moves them between papers.
 */
package com.seltador.pratonews.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.seltador.pratonews.article.ArticleMap;
import com.seltador.pratonews.article.NewspaperArticles;
import com.seltador.pratonews.feeds.NewsFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
	/**
	 * These are the same preferences the manager writes to, read directly to see exactly what was
	 * saved.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private String saved() {
		return prefs.getString("order_newspapers_preference", null);
	}

	@Test
	public void movesInsertsAndRemovalsAreSavedAsCsvAndReadBack() {
		assertEquals(NewsFeed.LA_REPUBBLICA, NewspaperOrderManager.getNewspaper(0));
		// Moving 0 to 3 takes out the first paper and reinserts it at index 3, shifting the next
		// three up by one: A,B,C,D,E becomes B,C,D,A,E.
		NewspaperOrderManager.moveNewspaper(0, 3);
		assertEquals("IL_GIORNALE,QN,IL_SOLE_24_ORE,LA_REPUBBLICA,LA_STAMPA", saved());
		// Inserting at 1 makes six papers and pushes the last one to index 5, which the removal
		// then drops.
		NewspaperOrderManager.insertNewspaper(NewsFeed.TV_PRATO_PRATO, 1);
		NewspaperOrderManager.removeNewspaper(5);
		assertEquals("IL_GIORNALE,TV_PRATO_PRATO,QN,IL_SOLE_24_ORE,LA_REPUBBLICA", saved());

		// Reloading from the saved text must rebuild the same order: the inserted paper stays at 1
		// and the removed one is absent (-1).
		NewspaperOrderManager.load();
		assertEquals(1, NewspaperOrderManager.indexOf(NewsFeed.TV_PRATO_PRATO));
		assertEquals(-1, NewspaperOrderManager.indexOf(NewsFeed.LA_STAMPA));
	}

	@Test
	public void storedArticlesStayWithTheirNewspaperWhateverTheOrder() {
		ArticleMap map = new ArticleMap();
		NewspaperArticles repubblica = new NewspaperArticles();
		NewspaperArticles tvPrato = new NewspaperArticles();
		NewspaperArticles tirreno = new NewspaperArticles();
		map.putArticles(NewsFeed.LA_REPUBBLICA, repubblica);
		map.putArticles(NewsFeed.TV_PRATO_PRATO, tvPrato);
		map.putArticles(NewsFeed.IL_TIRRENO_PRATO, tirreno);
		NewspaperOrderManager.moveNewspaper(0, 3);
		// Lookups go by feed, so the move changes none of them, and a feed never stored gives
		// null.
		assertSame(repubblica, map.getArticles(NewsFeed.LA_REPUBBLICA));
		assertNull(map.getArticles(NewsFeed.IL_GIORNALE));
		assertSame(tvPrato, map.getArticles(NewsFeed.TV_PRATO_PRATO));
		assertSame(tirreno, map.getArticles(NewsFeed.IL_TIRRENO_PRATO));
	}

	@Test
	public void anEmptyStoredOrderGetsTheHomeProvinceBack() {
		// An empty string is stored, rather than the key being left absent, to check that load
		// treats an empty value as no order at all.
		prefs.edit().putString("order_newspapers_preference", "").commit();
		NewspaperOrderManager.load();
		assertArrayEquals(new NewsFeed[] {NewsFeed.LA_REPUBBLICA, NewsFeed.IL_GIORNALE,
				NewsFeed.QN, NewsFeed.IL_SOLE_24_ORE, NewsFeed.LA_STAMPA}, NewspaperOrderManager.getActiveNewspapers());
		assertEquals("LA_REPUBBLICA,IL_GIORNALE,QN,IL_SOLE_24_ORE,LA_STAMPA", saved());
	}
}
