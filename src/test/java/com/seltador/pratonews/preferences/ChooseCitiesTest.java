/*
 * Checks the city screen. It covers how provinces are ordered by distance from a set device
 * position or alphabetically, and how checking a province adds its feeds to NewspaperOrderManager
 * while unchecking removes them. It also covers the limit of five provinces, the refusals that
 * keep at least one, and the dialog offered when GPS is off. Each test places the device before
 * the screen opens, because the order and the distances in the titles depend on that position.
 */
package com.seltador.pratonews.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.preference.CheckBoxPreference;
import android.provider.Settings;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.FirstAccessTest;
import com.seltador.pratonews.Host;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.feeds.NewsFeed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseCitiesTest {
	private PreferencesActivityCity city;

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
		PreferencesActivityCity.markFirstAccessDone();
		// This position makes Firenze the nearest province, as the first test expects.
		FirstAccessTest.deviceAt(43.77, 11.25);
	}

	/**
	 * Opens the screen, then idles the host so queued work has run before any check.
	 */
	private void open() {
		city = Robolectric.buildActivity(PreferencesActivityCity.class).setup().get();
		Host.idle();
	}

	private CheckBoxPreference province(String name) {
		return (CheckBoxPreference) city.findPreference(name);
	}

	/** Taps the province's checkbox and tells whether it changed. */
	private boolean tap(String name) {
		// The tap goes through performClick, so the screen can refuse the change. A refused tap
		// leaves the box as it was and returns false.
		boolean before = province(name).isChecked();
		province(name).performClick(city.getPreferenceScreen());
		return province(name).isChecked() != before;
	}

	@Test
	public void provincesAreListedByDistanceOrAlphabetically() {
		open();
		// the national one stands at the device's own place
		assertEquals(0, province("Nazionale").getOrder());
		assertEquals(1, province("Firenze").getOrder());
		// The title carries the distance in whole kilometres after the province name.
		assertTrue(province("Prato").getTitle().toString().matches("Prato - \\d+km"));
		assertTrue(province("Ancona").getOrder() > province("Prato").getOrder());

		// Alphabetical order keeps the national entry first and sorts the rest by name, so Ancona
		// comes next.
		city.onOptionsItemSelected(new RoboMenuItem(R.id.action_alphabetical_order));
		assertEquals(0, province("Nazionale").getOrder());
		assertEquals(1, province("Ancona").getOrder());
	}

	@Test
	public void checkingAddsTheFeedsUpToFiveProvincesAndUncheckingRemovesThem() {
		open();
		assertTrue(tap("Prato"));
		// Prato's feeds follow the five national papers from index 5, and index 8 holds another,
		// so four or more were added.
		assertEquals(NewsFeed.NOTIZIE_DI_PRATO_PRATO, NewspaperOrderManager.getNewspaper(5));
		assertEquals(NewsFeed.LA_NAZIONE_PRATO, NewspaperOrderManager.getNewspaper(8));
		// Prato, Firenze, Roma and Milano plus the national entry make five. Torino is therefore
		// refused with a toast, and none of its feeds are added.
		assertTrue(tap("Firenze") && tap("Roma") && tap("Milano"));
		assertFalse(tap("Torino"));
		assertEquals("Puoi scegliere al massimo 5 città", ShadowToast.getTextOfLatestToast());
		assertFalse(NewspaperOrderManager.contains(NewsFeed.LA_REPUBBLICA_TORINO));

		// Unchecking Prato removes its feeds, while Firenze's feeds stay.
		assertTrue(tap("Prato"));
		assertFalse(NewspaperOrderManager.contains(NewsFeed.TV_PRATO_PRATO));
		assertTrue(NewspaperOrderManager.contains(NewsFeed.LA_REPUBBLICA_FIRENZE));
	}

	@Test
	public void theLastProvinceAndTheEmptiedNationalOneStay() {
		open();
		// With only the national entry checked, unchecking it is refused because it is the last
		// province.
		assertFalse(tap("Nazionale"));
		assertEquals("Devi scegliere almeno una città", ShadowToast.getTextOfLatestToast());

		assertTrue(tap("Roma"));
		// Roma's feed is removed by hand, outside the screen, before the national entry is tapped
		// again.
		NewspaperOrderManager.removeNewspaper(NewspaperOrderManager.indexOf(NewsFeed.LA_REPUBBLICA_ROMA));
		assertFalse(tap("Nazionale"));
		assertEquals("Le notizie nazionali non si possono togliere", ShadowToast.getTextOfLatestToast());
		// The refused tap leaves the order with five papers.
		assertEquals(5, NewspaperOrderManager.size());
	}

	@Test
	public void withGpsOffTheScreenOffersItsSettings() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// GPS is switched off before the screen opens, since the dialog is expected as soon as it
		// opens.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		open();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button is the one expected to start the location settings.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Host.idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(city).getNextStartedActivity().getAction());
	}
}
