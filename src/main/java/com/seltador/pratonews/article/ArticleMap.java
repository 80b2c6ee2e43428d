package com.seltador.pratonews.article;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.seltador.pratonews.feeds.NewsFeed;

public class ArticleMap implements Serializable {
	/**
	 * Keyed by the newspaper itself, so entries stay with it when the user order changes.
	 * Synchronized, because each feed's download thread stores its articles here at once.
	 */
	private Map<NewsFeed, NewspaperArticles> articlesByNewspaper = Collections.synchronizedMap(new LinkedHashMap<NewsFeed, NewspaperArticles>());

	public int size() {
		return articlesByNewspaper.size();
	}
	

	public NewspaperArticles getArticles(NewsFeed newspaper) {
		return articlesByNewspaper.get(newspaper);
	}

	public void putArticles(NewsFeed newspaper, NewspaperArticles newspaperArticles) {
		articlesByNewspaper.put(newspaper, newspaperArticles);		
	}
}
