package com.seltador.pratonews.feeds;

import android.util.Log;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.article.Article;
import com.seltador.pratonews.article.ArticleMap;
import com.seltador.pratonews.article.NewspaperArticles;

import java.io.IOException;
import java.util.StringTokenizer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * Each publisher is paired with its tab title and icon resources. Adding a constant also needs a
 * case in loadFeed and loadArticle, or no image and no article body are produced for it.
 */
public enum NewsSource {
	ILTIRRENO(R.string.tab_iltirreno, R.drawable.iltirreno), ESPRESSO(R.string.tab_espresso, R.drawable.espresso), NOTIZIEDIPRATO(R.string.tab_notiziediprato,R.drawable.notiziediprato), LANAZIONE(R.string.tab_lanazione,R.drawable.lanazione),TVPRATO(R.string.tab_tvprato, R.drawable.tvprato), ILGIORNALE(R.string.tab_ilgiornale, R.drawable.ilgiornale), ILSOLE24ORE(R.string.tab_ilsole24ore, R.drawable.ilsole24ore), LAREPUBBLICA(R.string.tab_larepubblica, R.drawable.larepubblica), LASTAMPA(R.string.tab_lastampa, R.drawable.lastampa), ILGIORNO(R.string.tab_ilgiorno, R.drawable.ilgiorno), ILRESTODELCARLINO(R.string.tab_ilrestodelcarlino, R.drawable.ilrestodelcarlino),
	QN(R.string.tab_qn, R.drawable.qn), LA_NUOVA_PRIMA_PAGINA(R.string.tab_prima_pagina, R.drawable.prima_pagina);

	private final int position;
	private final int titleRes;
	private final int iconRes;

	private NewsSource(int titleRes, int iconRes) {
		// position always equals the declaration order, so reordering the constants changes it.
		this.position = ordinal();
		this.titleRes = titleRes;
		this.iconRes = iconRes;
	}

	/**
	 * Do the actual download of news from the given feed and return a
	 * NewspaperArticles object to store the news
	 * 
	 * @param articles
	 * @param p
	 * @param rssUrl
	 * @return the parsed articles, or null if the feed could not be downloaded
	 */
	public static NewspaperArticles loadFeed(ArticleMap articles, NewsFeed p, String rssUrl) {

		Document doc = null;
		try {
			// The same timeout as for article pages, so a stalled feed server cannot block the
			// loading thread forever.
			doc = Jsoup.connect(rssUrl).ignoreContentType(true).timeout(12 * 1000).get();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		Elements rssArticles = doc.select("item");

		// Create a new set of newspaper rssArticles from the parser, and return
		// it.
		NewspaperArticles newsPapersArticles = new NewspaperArticles(articles, p);
		int count = 0;

		for (Element rssArticle : rssArticles) {

			String title = stripHtml(rssArticle.select("title").first().ownText());
			// In an RSS document parsed as HTML, link is an empty element and the URL ends up as
			// the text node after it, so the sibling is read here.
			String link = rssArticle.select("link").first().nextSibling().toString();
			String pubDate = rssArticle.select("pubDate").first().html();
			String description = shortenDescription(rssArticle.select("description").first().ownText());
			String imageLink = "";

			switch (p.getPublisher()) {
			case TVPRATO:
				// These publishers put the image inside the description HTML, so the first img src
				// found there is used. An item without an img keeps the empty imageLink.
				Elements imgs = Jsoup.parse(rssArticle.select("description").first().ownText()).select("img[src]");
				if (imgs != null && imgs.first() != null)
					imageLink = imgs.first().attr("src");
				break;
				
			case ESPRESSO:
				
				Elements imgsEspresso = Jsoup.parse(rssArticle.select("description").first().ownText()).select("img[src]");
				if (imgsEspresso != null && imgsEspresso.first() != null)
					imageLink = imgsEspresso.first().attr("src");
				break;

			case LAREPUBBLICA:
				// These publishers give the image as the url attribute of the enclosure element.
				if (rssArticle.select("enclosure").first() != null)
					imageLink = rssArticle.select("enclosure").first().attr("url");
				break;

			case ILSOLE24ORE:
				if (rssArticle.select("enclosure").first() != null)
					imageLink = rssArticle.select("enclosure").first().attr("url");
				break;

			case NOTIZIEDIPRATO:
				if (rssArticle.select("enclosure").first() != null)
					imageLink = rssArticle.select("enclosure").first().attr("url");

				break;
				
			case ILGIORNALE:
				Elements imgsGiornale = Jsoup.parse(rssArticle.select("description").first().ownText()).select("img[src]");
				if (imgsGiornale != null && imgsGiornale.first() != null)
					imageLink = imgsGiornale.first().attr("src");
				break;
				
			case ILTIRRENO:
				Elements imgsTirreno = Jsoup.parse(rssArticle.select("description").first().ownText()).select("img[src]");
				if (imgsTirreno != null && imgsTirreno.first() != null)
					imageLink = imgsTirreno.first().attr("src");
				break;

			case LA_NUOVA_PRIMA_PAGINA:
				if (rssArticle.select("enclosure").first() != null) {
					String enclosureUrl = rssArticle.select("enclosure").first().attr("url");
					// Without both markers the image URL cannot be rebuilt, so imageLink stays empty.
					if (enclosureUrl.indexOf("/true/") < 0 || enclosureUrl.indexOf("--") < 0)
						break;
	
					// Keep the path up to "/true/" and append the part following "--"
					String imageBase = enclosureUrl.substring(0, enclosureUrl.indexOf("/true/")) + "/true/";
					// The image URL is rebuilt from the enclosure: the text up to and including
					// "/true/", then everything after the first "--", then "--.JPG".
					imageLink = imageBase + enclosureUrl.substring(enclosureUrl.indexOf("--") + 2, enclosureUrl.length()) + "--.JPG";
	
				}
				break;

			default:
				break;
			
			}

			// count gives each article its zero-based position in feed order.
			newsPapersArticles.getArticles().add(new Article(newsPapersArticles, count, title, link, pubDate, description, imageLink));
			count++;
		}
		return newsPapersArticles;
	}

	/**
	 * Strip HTML tags from the input and return the raw text
	 * 
	 * @param input
	 * @return
	 */
	private static String stripHtml(String input) {
		Document doc3 = Jsoup.parse(input);
		doc3.outputSettings().charset("UTF-8");
		// With Whitelist.none every tag is removed and only text is kept.
		input = Jsoup.clean(doc3.body().html(), Whitelist.none());
		return org.a.a.a.StringEscapeUtils.unescapeHtml4(input);
	}

	/*
	 * Fix images in Flickr feeds by replacing the small image with a larger
	 * one. Input is a jsoup Elements object; returns the same object with the
	 * src attribute replaced for each image (if present)
	 */
	private static Elements fixFlickrImages(Elements data) {
		for (Element e : data) {
			Elements imgs = e.select("img");
			for (Element i : imgs) {
				String src = i.attr("src");
				// Only Flickr thumbnail URLs ending in _t.jpg are rewritten, to the _z.jpg size.
				// All other sources are left as they are.
				if (src.contains("flickr.com") && src.endsWith("_t.jpg")) {
					i.attr("src", src.replace("_t.jpg", "_z.jpg"));
				}
			}
		}
		return data;
	}

	/**
	 * Load the web page from the internet and put the relative stripped html
	 * into the article.
	 * 
	 * @param article
	 */
	public static void loadArticle(Article article, NewsFeed feed, String articleUrl) throws IOException {

		String articleBody = "";
		Document doc = null;
		
		Log.i("madx", "Pre chiamata per l'articolo");
		switch (feed.getPublisher()) {

		case ESPRESSO:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();

			Elements summary = doc.select(".main-content header .summary");
			Elements body = doc.select(".main-content .body-text");
			body.select("div.adv").remove();
			body.select("footer").remove();
			articleBody = summary.toString() + "<br>" + body.toString();

			break;

		case LAREPUBBLICA:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();

			Elements image = doc.select(".body-text figure");
			body = doc.select(".body-text [itemprop=articleBody]");

			// Fall back to other page layouts when the body is empty
			if (body.toString().length() < 5) {
				body = doc.select("div.body-text");
			}
			if (body.toString().length() < 5) {
				image = doc.select("div.media img");
				body = doc.select("div.testofoto");
			}

			if (body.toString().length() < 5) {
				image = doc.select("article.post img");
				body = doc.select("section.post-content");
			}

			if (body.toString().length() < 5) {
				// eq(0) keeps only the first figure image as an Elements set, empty when the page
				// has none.
				image = doc.select("figure img").eq(0);
				body = doc.select("figure span.caption");
				body.select("img").remove();
			}

			Elements delete = body.select("figure.HTML");
			delete.remove();
			articleBody = image.toString() + "<br>" + body.toString();

			break;

		case ILTIRRENO:
			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).get();

			Elements summaryTirreno = doc.select("header .summary");
			Elements bodyTirreno = doc.select(".main-content-articolo .body-text");
			Elements excessTirreno = bodyTirreno.select("aside");
			if(excessTirreno.size()>0)
				excessTirreno.first().remove();
			// Like the aside just above, the first footer is removed only when there is one.
			Elements footerTirreno = bodyTirreno.select("footer");
			if(footerTirreno.size()>0)
				footerTirreno.first().remove();
			articleBody = summaryTirreno.toString() + "<br>" + bodyTirreno.toString();
			break;
			
			
		case NOTIZIEDIPRATO:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).get();

			Elements sottotitolo = doc.select(".container .sottotitolo_scheda");
			// The Flickr image sources are changed in place before the block is serialized.
			Elements picture = fixFlickrImages(doc.select(".container .swf-1"));
			body = doc.select(".container .descr");
			articleBody = picture.toString() + "<br>" + sottotitolo.toString() + "<br>" + body.toString();

			break;

		case QN:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();

			Elements photo = doc.select("div.photo");
			body = doc.select(".description p");
			articleBody = photo.toString() + "<br>" + body.toString();

			break;

		case TVPRATO:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).get();

			Elements imageTvPrato = doc.select("#post_intero_txt .post_notizia_img");

			body = doc.select("#post_intero_txt p");
			articleBody = imageTvPrato.toString() + "<br>" + body.toString();

			break;

		case LA_NUOVA_PRIMA_PAGINA:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();

			Elements subtitle = doc.select("div.articolo_espanso h2.sottotitolo_articolo");
			Elements textBody = doc.select("div.overbox_mezzofull div.corpo_testo");
			articleBody = subtitle.toString() + "<br>" + textBody.toString();
			break;

		case LANAZIONE:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();

			photo = doc.select("div.photo");
			body = doc.select(".description p");
			articleBody = photo.toString() + "<br>" + body.toString();

			break;
			
		case ILGIORNO:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();

			photo = doc.select("div.photo");
			body = doc.select(".description p");
			articleBody = photo.toString() + "<br>" + body.toString();

			break;

		case ILRESTODELCARLINO:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();

			photo = doc.select("div.photo");
			body = doc.select(".description p");
			articleBody = photo.toString() + "<br>" + body.toString();

			break;

		case ILGIORNALE:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();

			photo = doc.select("#media_1  div.photo");
			body = doc.select("#insertbox_text p");
			articleBody = photo.toString() + "<br>" + body.toString();

			break;

		case ILSOLE24ORE:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();

			Elements image_full = doc.select(".foto_art_small");
			body = doc.select("div.article-body div.grid-8.top.art11_body.body p:not(.copyright)");
			articleBody = image_full.toString() + "<br>" + body.toString();

			break;

		case LASTAMPA:

			doc = Jsoup.connect(articleUrl).timeout(12 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();

			image = doc.select("div.ls-articoloImmagine img");
			Elements intro = doc.select("div.ls-articoloCatenaccio");
			body = doc.select("div.ls-articoloTesto");
			articleBody = image.toString() + "<br>" + intro.toString() + "<br>" + body.toString();

			break;

		default:
			break;

		}
		Log.i("madx", "Post chiamata per l'articolo");
		
		if (doc != null) {

			Document.OutputSettings outputSettings = new Document.OutputSettings();
			outputSettings.charset("ASCII");

			// The body is cleaned only after a page was fetched. Publishers with no case here
			// leave doc null, so their article body is never set. The ASCII charset makes the
			// cleaner write non-ASCII characters as entities.
			articleBody = Jsoup.clean(articleBody, doc.baseUri(), Whitelist.basicWithImages(), outputSettings);
			// Runs after cleaning, because basicWithImages would strip the onClick attributes this
			// step adds.
			articleBody = addImageClickHandlers(articleBody);
			article.setBody(articleBody);

		}

	}

	/**
	 * Strip HTML from the description and keep at most 37 words, appending
	 * "..." when the limit is reached.
	 * 
	 * @param desc
	 * @return
	 */
	private static String shortenDescription(String desc) {
		final int descrMaxWords = 37;
		int addedIncrementWords = 0;
		String tmpDesc = "";
		desc = stripHtml(desc);
		// An empty description gives an empty string.
		desc=desc.replace("&nbsp;", " ");
		StringTokenizer toker = new StringTokenizer(desc, " ");
		// Tokens are split on spaces only, so tabs and newlines stay inside words. The loop stops
		// after 37 tokens.
		while (toker.hasMoreTokens() && addedIncrementWords < descrMaxWords) {
			tmpDesc += toker.nextToken() + " ";
			addedIncrementWords++;
		}
		
		// Hitting exactly 37 words also adds "...", even when the text had no more words. The
		// trailing space is replaced by the ellipsis. Shorter results keep their trailing space.
		if (addedIncrementWords==descrMaxWords)
			tmpDesc = tmpDesc.substring(0, tmpDesc.length()-1)+"...";
		
		return tmpDesc;
	}

	/**
	 * Unwrap links and add onClick="showImage(<index>,'<comma-separated
	 * image urls>')" to each image in the html
	 * 
	 * @param html
	 * @return
	 */
	private static String addImageClickHandlers(String html) {
		Document doc = Jsoup.parse(html);
		int num = 0;

		// Links are unwrapped first so that tapping an image runs the onClick handler instead of
		// following the surrounding anchor.
		doc.select("a").unwrap();

		Elements images = doc.select("img");
		String imageUrls = "";
		for (Element image : images) {
			imageUrls += image.attr("src") + ",";
		}
		// Drops the trailing comma. With no images the list stays empty instead of calling
		// substring(0, -1), which would throw.
		imageUrls = imageUrls.length() != 0 ? imageUrls.substring(0, imageUrls.length() - 1) : "";
		String imageUrlsLiteral = escapeJsString(imageUrls);
		for (Element image : images) {
			// Every image gets the same full URL list. num is its zero-based place in document
			// order, so showImage can open the one that was tapped.
			image.attr("onClick", "showImage(" + num + ",'" + imageUrlsLiteral + "')");
			num++;
		}
		return doc.toString();
	}

	/**
	 * Escape a value so it can be placed inside a single-quoted JavaScript
	 * string literal.
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public int getTitleRes() {
		return titleRes;
	}

	public int getIconRes() {
		return iconRes;
	}
}
