package com.seltador.pratonews.article;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.feeds.NewsFeed;

public class ArticleMap implements Serializable {
	/**
	 * Keyed by the newspaper's position in the user order, so entries point elsewhere once the
	 * order changes.
	 */
	private Map<Integer, NewspaperArticles> articlesByNewspaper = new LinkedHashMap<Integer, NewspaperArticles>();

	public int size() {
		return articlesByNewspaper.size();
	}
	

	public NewspaperArticles getArticles(NewsFeed newspaper) {
		return articlesByNewspaper.get(NewspaperOrderManager.indexOf(newspaper));
	}

	public void putArticles(NewsFeed newspaper, NewspaperArticles newspaperArticles) {
		articlesByNewspaper.put(NewspaperOrderManager.indexOf(newspaper), newspaperArticles);		
	}
}
