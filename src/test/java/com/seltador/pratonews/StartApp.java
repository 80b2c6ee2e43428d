/*
 * Drives the app's first launch through its own screens in order. The splash screen is started
 * from a launcher intent. If the splash asks for a city choice, that request is answered by
 * accepting the city list. The splash is then polled until it finishes, and the main activity is
 * built from the intent the splash started. The main window is drawn repeatedly into one bitmap so
 * later thumbnails appear, and each action bar tab is then selected in turn so its fragment's rows
 * can be printed through the text helper.
 */
package com.seltador.pratonews;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.preferences.PreferencesActivityCity;
import com.seltador.pratonews.tabs.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import server.SiteServer;

/**
 * Starts the app the way its users do, with Robolectric as the host and the stand-in web server
 * serving the sites; prints what the main screen shows and writes it to target/main-screen.png.
 * An example, not a test: README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void run() throws Exception {
		// Started before the splash screen is built, so the sites it reaches are already being
		// served when it sets up.
		SiteServer.start();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();

		// A null request means the splash started nothing for a result, so the whole city step is
		// skipped.
		ShadowActivity.IntentForResult cityRequest = shadowOf(splash).getNextStartedActivityForResult();
		if (cityRequest != null) {
			PreferencesActivityCity city = Robolectric.buildActivity(PreferencesActivityCity.class, cityRequest.intent).setup().get();
			System.out.println("== Cities");
			// Each city entry is printed through its toString, as the list adapter holds it.
			for (int i = 0; i < city.getListView().getCount(); i++) {
				Object item = city.getListView().getItemAtPosition(i);
				System.out.println("  " + item);
			}
			// Accepting through the menu sets the city screen's result. Robolectric does not pass
			// results between activities built separately, so the result is handed back to the
			// splash by hand.
			shadowOf(city).clickMenuItem(R.id.action_navigation_accept);
			shadowOf(splash).receiveResult(cityRequest.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		}

		// Waits at most 60000 ms for the splash to finish. Each pass runs the main looper's
		// pending tasks and then sleeps 20 ms, so work on other threads can post its results.
		long deadline = System.currentTimeMillis() + 60000;
		while (!splash.isFinishing() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		Intent mainIntent = shadowOf(splash).getNextStartedActivity();
		// setup() runs create, start, resume and visible, so the decor view is laid out and has
		// the width and height the bitmap needs.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
		MainActivity main = controller.get();
		// the host draws no frames by itself: each draw shows the thumbnails loaded meanwhile
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// 50 passes, each with 20 ms of looper time and 20 ms of real sleep, give image loads
		// about a second to land between draws.
		for (int frame = 0; frame < 50; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
			screen.draw(new Canvas(bitmap));
		}
		File png = new File("target/main-screen.png");
		try (OutputStream out = new FileOutputStream(png)) {
			// The quality of 100 does not matter for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== Screen written to " + png.getAbsolutePath());
		ActionBar actionBar = main.getActionBar();
		for (int tab = 0; tab < actionBar.getTabCount(); tab++) {
			// Selecting the tab and then idling lets the pager create that page's fragment before
			// it is looked up by tag.
			actionBar.setSelectedNavigationItem(tab);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== Tab " + tab + ": " + actionBar.getTabAt(tab).getText().toString().replace('\n', ' '));
			// The tag follows the form FragmentPagerAdapter gives its pages, built from the pager
			// id and the page position.
			View page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
			ListView list = (ListView) page.findViewById(R.id.ptr_scrollview);
			for (int row = 0; row < list.getAdapter().getCount(); row++) {
				// Each row is built fresh by the adapter with no view to reuse, so rows that are
				// off the screen are printed too.
				View view = list.getAdapter().getView(row, null, list);
				System.out.println("  " + text(view, R.id.text_title));
				System.out.println("    " + text(view, R.id.text_description));
				System.out.println("    " + text(view, R.id.text_date).replace('\n', ' '));
			}
		}
	}

	/**
	 * Finds the TextView with the given id inside a row and returns its text. A row without that
	 * id fails here.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
