package com.seltador.pratonews;

import com.seltador.pratonews.feeds.Province;

/**
 * The app's home province: its feeds make the default newspaper order, it starts selected and it
 * is never left without feeds. This build is the national one.
 */
public class FeedPrefs {
	public static final Province HOME_PROVINCE = Province.NAZIONALE;
}
