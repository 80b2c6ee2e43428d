package com.seltador.pratonews.singlenews;

import android.os.AsyncTask;

import com.seltador.pratonews.article.Article;
import com.seltador.pratonews.feeds.NewsFeed;
import com.seltador.pratonews.feeds.NewsSource;

import java.io.IOException;

/**
 * Fetches the article's page off the main thread, then has the activity show it. A failed fetch
 * leaves the article's connection-problem body.
 */
class ArticleLoadTask extends AsyncTask<Void, Void, Void> {
	private final SingleNewsActivity activity;
	private final Article article;
	private final NewsFeed feed;

	ArticleLoadTask(SingleNewsActivity activity, Article article, NewsFeed feed) {
		this.activity = activity;
		this.article = article;
		this.feed = feed;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			NewsSource.loadArticle(article, feed, article.getLink());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.onArticleLoaded();
	}
}
