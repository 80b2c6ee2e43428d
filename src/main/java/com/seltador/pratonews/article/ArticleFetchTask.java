/*
 * Downloads one feed as a Runnable and stores the result in the shared ArticleMap under its
 * newspaper.
 */
package com.seltador.pratonews.article;

import com.seltador.pratonews.feeds.NewsFeed;
import com.seltador.pratonews.feeds.NewsSource;

public class ArticleFetchTask implements Runnable {
	private ArticleMap articleMap;
	private NewsFeed newspaper;
	private String url;

	public ArticleFetchTask(ArticleMap articleMap, NewsFeed newspaper, String url) {
		this.articleMap = articleMap;
		this.newspaper = newspaper;
		this.url = url;
	}

	@Override
	public void run() {		
		NewspaperArticles newspaperArticles = NewsSource.loadFeed(articleMap, newspaper, url);        
		// A failed load still stores an empty container, so after run the map always holds an
		// entry for this newspaper.
		if (newspaperArticles == null) {
			articleMap.putArticles(newspaper, new NewspaperArticles());
		}
		else {
			articleMap.putArticles(newspaper, newspaperArticles);
		}
	}

}
