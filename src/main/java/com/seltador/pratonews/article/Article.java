/*
 * Holds one feed item and renders it three ways: as a complete XHTML page that links the app's
 * asset stylesheet and script, as a header-only page, and as plain text for speech. The body
 * starts as an Italian connection-error message, and isFetchFailed detects failure by comparing
 * against that same text, so the two literals must stay identical. Dates are parsed from the feed
 * in English and displayed in Italian, in Rome time.
 */
package com.seltador.pratonews.article;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.a.a.a.StringEscapeUtils;
import org.apache.commons.lang3.text.WordUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;

public class Article implements Serializable {
	private String title;
	private String link;
	private Date date;
	private String imageUrl;

	/**
	 * Serializing an article also serializes this container and, through it, the ArticleMap the
	 * container refers to.
	 */
	private NewspaperArticles newspaperArticles;
	private String body;
	private String category;
	private int index;

	public Article(NewspaperArticles container, int index, String title,
			String link, String pubdate, String imageUrl, String category) {
		this.newspaperArticles = container;
		this.index = index;
		this.title = title;
		this.link = link;
		// Parses the pubdate pattern with a numeric zone offset. The English locale lets day and
		// month abbreviations parse whatever the device language is.
		DateFormat format = new SimpleDateFormat(
				"EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
		// Falls back to the time of construction when pubdate does not parse.
		this.date = new Date();
		try {
			date = format.parse(pubdate);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		this.imageUrl = imageUrl;
		this.category = category;

		body = "<h2>Problemi di Connessione. Prova a riaprire l'articolo. Se il problema persiste provare ad aprire l'articolo dal browser.</h2>";
	}

	private String getStylesheetTag() {
		return "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/www/css/style.css\">";
	}

	private String getScriptTag() {
		return "<script src=\"file:///android_asset/www/js/control.js\" type=\"text/javascript\"></script>";
	}

	private String getViewportTag() {
		return "<meta name=\"viewport\" content=\"width=device-width, minimum-scale=1.0, maximum-scale=1.7\" />";
	}

	public String getTitle() {
		return title;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getLink() {
		return link;
	}

	public String getDateAndTime() {
		return getShortDate() + "\n" + getTime();
	}

	public String getShortDate() {
		SimpleDateFormat format = new SimpleDateFormat("EEE dd MMM",
				Locale.ITALY);
		format.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
		// capitalize upper-cases the first letter of each word, because the Italian format gives
		// lower-case day and month names.
		return WordUtils.capitalize(format.format(date));
	}

	public String getLongDate() {
		SimpleDateFormat format = new SimpleDateFormat("EEEE dd MMMM",
				Locale.ITALY);
		format.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
		return WordUtils.capitalize(format.format(date));
	}

	public String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ITALY);
		format.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));

		return format.format(date);
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getCategory() {
		return category;
	}

	public NewspaperArticles getNewspaperArticles() {
		return newspaperArticles;
	}

	public String getHtml() {
		String html = "";

		html += "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML Basic 1.1//EN\" \"http://www.w3.org/TR/xhtml-basic/xhtml-basic11.dtd\">";
		html += "<head>";
		html += getStylesheetTag();
		html += getScriptTag();
		html += getViewportTag();
		html += "</head>";
		html += "<body>";

		// Title and long date are HTML-escaped; the time is only digits and a colon, so it is
		// inserted as is.
		html += "<header><h2>" + StringEscapeUtils.escapeHtml4(getTitle())
				+ "</h2><span>" + StringEscapeUtils.escapeHtml4(getLongDate()) + " " + getTime() + "</span></header>";
		html += "<article>" + getBodyHtml() + "</article>";
		html += "</body>";
		html += "</html>";		
		return html;
	}

	/**
	 * For a failed fetch, returns only the title line. Otherwise it strips every tag with an empty
	 * whitelist and unescapes entities, so the text holds characters rather than entity codes.
	 */
	public String getSpokenText() {
		String spokenText = "";
		if (isFetchFailed()) {
			spokenText += "Titolo dell'articolo: " + getTitle() + ". Del giorno " + getLongDate() + ". " + getTime() + ".";
		} else {			
			Document doc = Jsoup.parse(body);
			doc.outputSettings().charset("UTF-8");
			spokenText += StringEscapeUtils.unescapeHtml4(Jsoup.clean(doc.body().html(),
					Whitelist.none()));
			spokenText = "Titolo dell'articolo: " + getTitle() + ". Del giorno " + getLongDate() + ". " + getTime() + ". " + spokenText.trim();	
		}
		return spokenText;
	}

	private String getBodyHtml() {
		// Relative links in the body are resolved against the article link; a null link uses an
		// empty base. Images keep the onclick that NewsSource.addImageClickHandlers gave them.
		return Jsoup.clean(body, link != null ? link : "", Whitelist.relaxed().addAttributes("img", "onclick"));
	}

	/**
	 * Builds the same page as getHtml, but without the script and the article body.
	 */
	public String getHeaderOnlyHtml() {
		String html = "";
		html += "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML Basic 1.1//EN\" \"http://www.w3.org/TR/xhtml-basic/xhtml-basic11.dtd\">";
		html += "<head>";
		html += getStylesheetTag();
		html += getViewportTag();
		html += "</head>";
		html += "<body>";
		html += "<header><h2>" + StringEscapeUtils.escapeHtml4(getTitle())
				+ "</h2><span>" + StringEscapeUtils.escapeHtml4(getLongDate()) + " " + getTime() + "</span></header>";
		html += "</body>";
		html += "</html>";
		return html;
	}

	
	/**
	 * Returns true exactly while the body still equals the constructor's placeholder; a fetched
	 * body with that same text would also count as failed.
	 */
	public boolean isFetchFailed() {
		return this.body.equals("<h2>Problemi di Connessione. Prova a riaprire l'articolo. Se il problema persiste provare ad aprire l'articolo dal browser.</h2>");
	}

	@Override
	public String toString() {
		return title;
	}
}
