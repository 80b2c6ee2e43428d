/*
 * Checks the settings screen by clicking its preferences through onPreferenceTreeClick and reading
 * the activity each click starts: the city screen, the order screen, a store page and a mail
 * chooser. It also checks that three checkboxes are read back through PreferenceHelper, and that
 * missing handler apps are reported with a toast. Finally it checks that deleting caches drops the
 * stored order and closes the screen.
 */
package com.seltador.pratonews.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.seltador.pratonews.Host;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.dragsort.DSLVDragSortActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private PreferencesActivitySetting settings;

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
		settings = Robolectric.buildActivity(PreferencesActivitySetting.class).setup().get();
	}

	/**
	 * Clicks a preference as the framework would and returns the next started intent, or null if
	 * the click started none.
	 */
	private Intent click(String key) {
		settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference(key));
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void entriesOpenTheirScreensAndTheTogglesReachTheApp() {
		assertEquals(PreferencesActivityCity.class.getName(), click("visualize_available_cities_preference").getComponent().getClassName());
		assertEquals(DSLVDragSortActivity.class.getName(), click("visualize_order_journals_preference").getComponent().getClassName());
		// The rating entry opens the app's page in the store through a market URI carrying the
		// package name.
		assertEquals("market://details?id=com.seltador.itnews.prato", click("rate_app").getDataString());
		Intent chooser = click("send_mail");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent is wrapped in a chooser, so it is taken from the chooser's EXTRA_INTENT
		// to check its recipient and subject.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
		assertEquals("Segnalazione per Notizie", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// Checking each box writes its key to preferences, and the helper methods read those keys.
		for (String key : new String[] {"visualizer_article_preference", "visualizer_article_tts_active_preference", "visualizer_3g_option_network"}) {
			((CheckBoxPreference) settings.findPreference(key)).setChecked(true);
		}
		assertTrue(PreferenceHelper.isArticleVisualizerEnabled(settings));
		assertTrue(PreferenceHelper.isTtsActiveEnabled(settings));
		assertTrue(PreferenceHelper.is3gNetworkEnabled(settings));
	}

	@Test
	public void feedbackWithoutAMailAppAndRatingWithoutAStoreAreToldSo() {
		// With this set, a started intent fails when no activity is registered for it, as on a
		// device without mail or store apps. The screen must then answer with a toast.
		shadowOf(settings.getApplication()).checkActivities(true);
		click("send_mail");
		assertEquals("Non sono presenti app per l'invio di mail", ShadowToast.getTextOfLatestToast());
		click("rate_app");
		assertEquals("Non sono presenti app per la valutazione", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletingCachesClearsTheOrderAndCloses() {
		// A removal first makes the order key be stored, so its absence afterwards shows that the
		// cache deletion removed it.
		NewspaperOrderManager.removeNewspaper(0);
		click("delete_caches");
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).contains("order_newspapers_preference"));
		assertTrue(settings.isFinishing());
	}
}
