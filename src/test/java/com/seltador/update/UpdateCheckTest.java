/*
 * Tests the update check. When the installed version is older, MainActivity shows "Aggiornamento
 * disponibile" at start and locks portrait while asking. Yes opens the store page and gives back
 * user orientation. From settings, the update preference shows a ProgressDialog and then "App
 * aggiornata" when nothing newer exists. Its OK button closes the dialog and also gives back user
 * orientation.
 */
package com.seltador.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

import com.seltador.pratonews.Host;
import com.seltador.pratonews.preferences.PreferencesActivitySetting;
import com.seltador.pratonews.tabs.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	@Before
	public void setUp() throws Exception {
		Host.freshProcess();
	}

	private static AlertDialog dialogTitled(String title) throws InterruptedException {
		// The title check keeps the wait going past any other alert dialog that is the latest one
		// at that moment.
		Host.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void anOlderInstallIsToldAtStartAndYesOpensTheStorePage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The installed versionName is set to 0.9 before launch, so the check at start sees an
		// older install.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		MainActivity main = Host.launchMain().get();
		AlertDialog dialog = dialogTitled("Aggiornamento disponibile");
		// The screen stays locked to portrait while the dialog asks.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		// Yes opens the store's market URI for the app's package.
		assertEquals("market://details?id=com.seltador.itnews.prato", shadowOf(main).getNextStartedActivity().getDataString());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, main.getRequestedOrientation());
	}

	@Test
	public void askedFromSettingsItShowsProgressThenThatTheAppIsUpdated() throws Exception {
		// setup() takes the settings screen through create, start and resume, so its preference
		// screen exists.
		PreferencesActivitySetting settings = Robolectric.buildActivity(PreferencesActivitySetting.class).setup().get();
		// This acts as a tap on the preference keyed "update_preference".
		settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference("update_preference"));
		AlertDialog dialog = dialogTitled("App aggiornata");
		// The first dialog shown is the progress dialog. Once the result dialog is up, the
		// progress dialog is no longer showing.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertFalse(dialog.isShowing());
		// Closing the result gives orientation back to the user, as on the main screen.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, settings.getRequestedOrientation());
	}
}
