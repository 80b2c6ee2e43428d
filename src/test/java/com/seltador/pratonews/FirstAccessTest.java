/*
 * Drives the first launch end to end. The splash screen asks for the city chooser, the chooser is
 * accepted, and the result handed back starts the download that opens the tabs screen. The device
 * location is set before launch so the chooser can preselect the feed near those coordinates. The
 * test waits for that feed before accepting.
 */
package com.seltador.pratonews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.Menu;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.article.ArticleMap;
import com.seltador.pratonews.feeds.NewsFeed;
import com.seltador.pratonews.preferences.PreferencesActivityCity;
import com.seltador.pratonews.tabs.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstAccessTest {

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	/** A location at the given place, as the device's GPS last reported it. */
	public static void deviceAt(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	@Test
	public void firstStartAsksForTheCitiesWithTheNearestPreselectedThenDownloads() throws Exception {
		deviceAt(43.88, 11.10);
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
		assertEquals(PreferencesActivityCity.class.getName(), request.intent.getComponent().getClassName());

		PreferencesActivityCity city = Robolectric.buildActivity(PreferencesActivityCity.class, request.intent).setup().get();
		// The chooser fills its selection in the background, so main-thread tasks run until the
		// feed expected for these coordinates is in the order.
		Host.waitUntil(() -> NewspaperOrderManager.contains(NewsFeed.TV_PRATO_PRATO));
		Menu menu = shadowOf(city).getOptionsMenu();
		assertFalse(menu.findItem(R.id.city_preferences_action_options).isVisible());
		city.onOptionsItemSelected(menu.findItem(R.id.action_navigation_accept));
		assertTrue(city.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());

		// Delivering the result by hand calls onActivityResult, which clears first access and
		// starts the download.
		shadowOf(splash).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
		assertFalse(PreferencesActivityCity.isFirstAccess());
		Host.waitUntil(splash::isFinishing);
		Intent main = shadowOf(splash).getNextStartedActivity();
		ArticleMap map = (ArticleMap) main.getSerializableExtra("com.seltador.pratonews.rss.newspapers");
		// Nine entries here, against five for the default order in StartAndDownloadTest, show that
		// the chooser's selection reached the download.
		assertEquals(9, map.size());
		assertFalse(Robolectric.buildActivity(MainActivity.class, main).setup().get().isFinishing());
	}
}
