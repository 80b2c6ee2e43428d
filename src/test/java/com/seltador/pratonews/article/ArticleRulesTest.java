/*
 * Checks how an Article turns its publication time into Italian day and month text in Rome time,
 * and how its title is escaped into the HTML page it builds. It also checks that every id in
 * StringIds and DrawableIds equals the R resource of the same name.
 */
package com.seltador.pratonews.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltador.itnews.prato.R;
import com.seltador.update.DrawableIds;
import com.seltador.update.StringIds;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleRulesTest {

	private static Article article(String title, String pubDate) {
		return new Article(new NewspaperArticles(), 0, title, "http://example/a.html", pubDate, "", "");
	}

	@Test
	public void datesAndTimesAreShownInRomeTime() {
		// A UTC time of 23:30 moves two hours ahead under summer time, so the day changes as well.
		// The winter case below is only one hour ahead.
		Article summer = article("t", "Mon, 02 Jun 2014 23:30:00 +0000");
		assertEquals("Mar 03 Giu\n01:30", summer.getDateAndTime());
		assertEquals("Martedì 03 Giugno", summer.getLongDate());
		assertEquals("13:00", article("t", "Wed, 15 Jan 2014 12:00:00 +0000").getTime());
	}

	@Test
	public void theTitleIsEscapedIntoThePage() {
		// The title holds markup, an accented letter and an ampersand. Each must come out as an
		// HTML entity, and the page's date uses the long form followed by the time.
		String html = article("<b>Caffè</b> & co", "Wed, 15 Jan 2014 12:00:00 +0000").getHtml();
		assertTrue(html, html.contains("<h2>&lt;b&gt;Caff&egrave;&lt;/b&gt; &amp; co</h2>"));
		assertTrue(html.contains("<span>Mercoled&igrave; 15 Gennaio 13:00</span>"));
	}

	@Test
	public void theIdsTheUpdateCheckerNamesByNumberAreTheResources() throws Exception {
		for (Field field : StringIds.class.getFields()) {
			// Each public field is matched by name to the R field and compared by value, so a
			// renumbered resource fails here.
			assertEquals(field.getName(), R.string.class.getField(field.getName()).getInt(null), field.getInt(null));
		}
		for (Field field : DrawableIds.class.getFields()) {
			assertEquals(field.getName(), R.drawable.class.getField(field.getName()).getInt(null), field.getInt(null));
		}
		// The total of 13 fields pins both classes, so adding or dropping a field in either one is
		// noticed.
		assertEquals(13, StringIds.class.getFields().length + DrawableIds.class.getFields().length);
	}
}
