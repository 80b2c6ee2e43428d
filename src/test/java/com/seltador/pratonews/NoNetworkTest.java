/*
 * Covers a launch with no active network, where the splash screen's check shows a dialog whose
 * three buttons are tested. setUp clears first access and sets the active network to null before
 * each test. startOffline launches the splash screen and waits for the dialog. Because it also
 * returns the dialog, it hands back the activity through a one-element array. In the Wi-Fi test, a
 * connectivity broadcast reporting a connected Wi-Fi network then lets the pending download run
 * and open the tabs screen.
 */
package com.seltador.pratonews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.seltador.pratonews.preferences.PreferencesActivityCity;
import com.seltador.pratonews.tabs.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
		PreferencesActivityCity.markFirstAccessDone();
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	private AlertDialog startOffline(SplashScreenActivity[] splash) throws Exception {
		splash[0] = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Host.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void wifiButtonSwitchesWifiOnAndTheReturningNetworkStartsTheDownload() throws Exception {
		SplashScreenActivity[] splash = new SplashScreenActivity[1];
		AlertDialog dialog = startOffline(splash);
		// With the mobile-data preference unset, the neutral button stays hidden.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		// The negative button is the Wi-Fi one, which should switch Wi-Fi on and confirm with a
		// toast.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertTrue(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
		assertEquals("WiFi attivato", ShadowToast.getTextOfLatestToast());

		// Only the active network info changes here, and the broadcast sent next is what makes the
		// app look again.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.waitUntil(splash[0]::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(splash[0]).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void threeGIsOfferedWhenItsPreferenceIsOn() throws Exception {
		// commit writes synchronously, so the preference is in place before the splash screen
		// reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("visualizer_3g_option_network", true).commit();
		AlertDialog dialog = startOffline(new SplashScreenActivity[1]);
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Host.idle();
		assertEquals("Dati mobili attivati", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitClosesTheScreen() throws Exception {
		SplashScreenActivity[] splash = new SplashScreenActivity[1];
		// The positive button exits, which should finish the splash screen.
		startOffline(splash).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertTrue(splash[0].isFinishing());
	}
}
