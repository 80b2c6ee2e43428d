package com.seltador.pratonews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltador.pratonews.app.FadeInImageListener;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.preferences.PreferencesActivityCity;
import com.seltador.pratonews.tabs.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.SiteServer;

/** The host's part in the tests: a fresh process, the stand-in sites, and time passing. */
public final class Host {

	/** What a new process has: the app's static flags as the class loads them, and the sites up. */
	public static void freshProcess() throws Exception {
		SiteServer.start();
		NewspaperOrderManager.changed = false;
		NewspaperOrderManager.initialized = false;
		FadeInImageListener.displayedImages.clear();
	}

	/** Runs the main thread's tasks that are due. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main thread's tasks while background work goes on, until done or 30 s pass. */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Starts the launcher after the first access, waits for the download and opens what it started. */
	public static ActivityController<MainActivity> launchMain() throws Exception {
		PreferencesActivityCity.markFirstAccessDone();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		waitUntil(splash::isFinishing);
		return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
	}
}
