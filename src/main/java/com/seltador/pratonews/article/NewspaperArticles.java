/*
 * Container for one newspaper's articles that remembers the newspaper by enum ordinal; the mutable
 * list is returned directly for callers to fill or read.
 */
package com.seltador.pratonews.article;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.seltador.pratonews.feeds.NewsFeed;

public class NewspaperArticles implements Serializable {
	private List<Article> articles = new ArrayList<Article>();
	private ArticleMap articleMap;
	/**
	 * Because this is an ordinal, a serialized instance maps to whichever constant sits at that
	 * position when it is read back. The no-argument constructor leaves 0, which is the first
	 * constant.
	 */
	private int newspaperOrdinal;
	
	public NewspaperArticles() {		
	}

	public NewspaperArticles(ArticleMap articleMap, NewsFeed newspaper) {
		this.articleMap = articleMap;
		this.newspaperOrdinal = newspaper.ordinal(); 
	}

	public List<Article> getArticles() {
		return articles;
	}	

	public NewsFeed getNewspaper() {
		return NewsFeed.values()[newspaperOrdinal];
	}
	
}
