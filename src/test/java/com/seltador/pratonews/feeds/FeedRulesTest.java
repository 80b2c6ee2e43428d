package com.seltador.pratonews.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seltador.pratonews.Host;
import com.seltador.pratonews.article.Article;
import com.seltador.pratonews.article.ArticleMap;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	private static List<Article> load(NewsFeed feed) {
		return NewsSource.loadFeed(new ArticleMap(), feed, feed.getUrl()).getArticles();
	}

	// An article keeps the shortened description under getImageUrl and the image under getCategory,
	// the order in which loadFeed hands them to it.
	@Test
	public void eachPublisherGivesItsImageFromWhereItsFeedHoldsIt() {
		assertEquals("http://www.repubblica.it/images/caldo.png", load(NewsFeed.LA_REPUBBLICA).get(0).getCategory());
		assertEquals("", load(NewsFeed.LA_REPUBBLICA).get(1).getCategory());
		assertEquals("http://www.ilgiornale.it/images/borsa.png", load(NewsFeed.IL_GIORNALE).get(0).getCategory());
		assertEquals("http://www.lanuovaprimapagina.it/foto/true/CICLABILE--.JPG",
				load(NewsFeed.LA_NUOVA_PRIMA_PAGINA_MODENA).get(0).getCategory());
		assertEquals("", load(NewsFeed.LA_STAMPA).get(0).getCategory());
		assertNull(NewsSource.loadFeed(new ArticleMap(), NewsFeed.QN, NewsFeed.QN.getUrl()));
	}

	@Test
	public void descriptionsLoseTheirMarkupAndStopAt37Words() {
		String longOne = load(NewsFeed.IL_GIORNALE).get(0).getImageUrl();
		assertTrue(longOne, longOne.startsWith("Piazza Affari chiude la seduta in rialzo"));
		assertTrue(longOne.endsWith("dei..."));
		assertEquals(37, longOne.split(" ").length);
		String shortOne = load(NewsFeed.LA_REPUBBLICA).get(1).getImageUrl();
		assertTrue(shortOne.endsWith("per i rimborsi. "));
	}

	@Test
	public void aTirrenoPageWithoutAFooterStillGivesItsBody() throws Exception {
		Article article = new Article(null, 0, "Mercato", "http://iltirreno.gelocal.it/prato/cronaca/mercato.html", "", "", "");
		NewsSource.loadArticle(article, NewsFeed.IL_TIRRENO_PRATO, article.getLink());
		assertTrue(article.getHtml(), article.getHtml().contains("Il mercato coperto riapre con trenta banchi."));
	}

	@Test
	public void eachImageOfTheArticleOpensItsPlaceInTheEscapedList() throws Exception {
		Article article = load(NewsFeed.LA_REPUBBLICA).get(0);
		NewsSource.loadArticle(article, NewsFeed.LA_REPUBBLICA, article.getLink());
		String urls = "http://www.repubblica.it/images/caldo.png,http://www.repubblica.it/images/l\\u0027estate.png";
		String html = article.getHtml();
		assertTrue(html, html.contains("onclick=\"showImage(0,'" + urls + "')\""));
		assertTrue(html.contains("onclick=\"showImage(1,'" + urls + "')\""));
	}
}
