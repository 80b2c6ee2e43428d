/*
 * Keeps the user's ordered list of newspapers in a static array, stored in the default shared
 * preferences as comma-separated enum names under one key. load must run, after App has its
 * context, before the accessors that read the array. Each mutation sets changed and rewrites the
 * stored order with a synchronous commit.
 */
package com.seltador.pratonews.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.data.NewspaperRepository;
import com.seltador.pratonews.feeds.NewsFeed;
import com.seltador.pratonews.util.EnumArrayConverter;

import org.apache.commons.lang3.ArrayUtils;

public class NewspaperOrderManager {
	private static NewsFeed[] newspapers;
	public static boolean changed = false;
	public static boolean initialized = false;

	public static int size() {
		return newspapers.length;
	}

	public static int indexOf(NewsFeed p) {
		return ArrayUtils.indexOf(newspapers, p);
	}

	public static NewsFeed getNewspaper(int index) {
		return newspapers[index];
	}

	/**
	 * The target index applies to the list after removal: moving 0 to 2 in [A, B, C] gives [B, C]
	 * and then [B, C, A]. Remove and insert each save as well.
	 */
	public static void moveNewspaper(int from, int to) {
		changed = true;
		NewsFeed newspaper = newspapers[from];
		removeNewspaper(from);
		insertNewspaper(newspaper, to);
		save();
	}

	public static void insertNewspaper(NewsFeed newspaper, int index) {
		changed = true;
		// ArrayUtils.add accepts an index from 0 to the current length and throws
		// IndexOutOfBoundsException outside that range.
		newspapers = ArrayUtils.add(newspapers, index,
				newspaper);
		save();
	}

	static void save() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(App.getAppContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(
				App.getAppContext().getString(R.string.order_newspapers_preference),
				EnumArrayConverter.toCsv(newspapers));
		editor.commit();
	}

	public static void removeNewspaper(int index) {
		changed = true;
		newspapers = ArrayUtils.remove(newspapers, index);
		save();
	}

	public static boolean contains(NewsFeed p) {
		return ArrayUtils.contains(newspapers, p);
	}

	static void load() {
		// The CSV of these defaults is the fallback when no order is stored, so a first run starts
		// with the default newspapers. A stored empty string gives an empty array instead.
		NewsFeed[] defaultSourcesArray = NewspaperRepository
				.getDefaultNewspapers();
		newspapers = (NewsFeed[]) EnumArrayConverter
				.fromCsv(
						NewsFeed.class,
						PreferenceManager
								.getDefaultSharedPreferences(
										App.getAppContext()).getString(
										App.getAppContext().getString(
												R.string.order_newspapers_preference),
										EnumArrayConverter
												.toCsv(defaultSourcesArray)));
		if (size() == 0) {
			NewspaperRepository.handleEmptyOrder();
		}
	}

	/**
	 * Clears every default preference, not only the order, and leaves the in-memory array
	 * unchanged.
	 */
	public static void clearPreferences() {
		changed = true;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(App.getAppContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Newspapers in the user's order come first, followed by the active feeds that are not
	 * subscribed.
	 */
	public static NewsFeed[] getActiveNewspapers() {
		NewsFeed[] activeNewspapers = NewsFeed.getActiveFeeds();
		NewsFeed[] result = new NewsFeed[activeNewspapers.length];
		int index = 0;
		for (int i = 0; i < size(); i++) {
			result[index++] = newspapers[i];
		}
		for (NewsFeed p : activeNewspapers) {
			if (!p.isSubscribed()) {
				result[index++] = p;
			}
		}
		return result;
	}
}
