/*
 * Shows one article in a WebView: the header appears at once, and the full page appears once
 * ArticleLoadTask calls onArticleLoaded. Speech reading is optional. The speech engine's init and
 * the page load can finish in either order. Each sets its own flag, speechReady or articleShown,
 * and then calls speak, so reading starts only once both have happened.
 */
package com.seltador.pratonews.singlenews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.article.Article;
import com.seltador.pratonews.article.NewspaperArticles;
import com.seltador.pratonews.preferences.PreferenceHelper;

import java.util.Locale;

/**
 * Shows one article: its header at once, then the page fetched by ArticleLoadTask. With the TTS
 * preference on, the article is read aloud once it is shown.
 */
public class SingleNewsActivity extends Activity implements TextToSpeech.OnInitListener {
	private WebView webView;
	private Article article;
	private TextToSpeech textToSpeech;
	private boolean speechReady = false;
	private boolean articleShown = false;

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_news);
		// The intent must carry the serialized newspaper and the article's index, and a missing
		// index falls back to 0, the first article.
		NewspaperArticles newspaperArticles = (NewspaperArticles) getIntent().getSerializableExtra("com.seltador.RssNewspaper");
		article = newspaperArticles.getArticles().get(getIntent().getIntExtra("com.seltador.RssArticle", 0));

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// control.js hands image taps to this object
		webView.addJavascriptInterface(new ImageViewerInterface(this), "ImageViewer");
		show(article.getHeaderOnlyHtml());

		if (PreferenceHelper.isTtsActiveEnabled(this)) {
			// With the preference off, textToSpeech stays null and speechReady never becomes true,
			// so speak does nothing and onDestroy skips the shutdown.
			textToSpeech = new TextToSpeech(this, this);
		}
		new ArticleLoadTask(this, article, newspaperArticles.getNewspaper()).execute();
	}

	private void show(String html) {
		webView.loadDataWithBaseURL(PreferenceHelper.getAssetUrl(this), html, "text/html", "UTF-8", null);
	}

	void onArticleLoaded() {
		show(article.getHtml());
		articleShown = true;
		speak();
	}

	@Override
	public void onInit(int status) {
		// A failed init leaves speechReady false, so the article is never read aloud.
		if (status == TextToSpeech.SUCCESS) {
			textToSpeech.setLanguage(Locale.ITALIAN);
			speechReady = true;
			speak();
		}
	}

	@SuppressWarnings("deprecation")
	private void speak() {
		if (speechReady && articleShown) {
			textToSpeech.speak(article.getSpokenText(), TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	@Override
	protected void onDestroy() {
		if (textToSpeech != null) {
			textToSpeech.shutdown();
		}
		super.onDestroy();
	}
}
