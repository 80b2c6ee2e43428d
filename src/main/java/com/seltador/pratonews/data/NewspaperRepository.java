package com.seltador.pratonews.data;

import com.seltador.pratonews.FeedPrefs;
import com.seltador.pratonews.feeds.NewsFeed;

/**
 * The newspapers of the home province, the order a first run starts from.
 */
public class NewspaperRepository {
	public static NewsFeed[] getDefaultNewspapers() {
		return FeedPrefs.HOME_PROVINCE.getZones();
	}

	// A stored order left empty gets the home province's feeds back.
	public static void handleEmptyOrder() {
		FeedPrefs.HOME_PROVINCE.saveSelection();
	}
}
