/*
 * Checks whether the Play Store page lists a newer version than the installed one, at most once
 * per interval unless progress display is on, and reports the result in dialogs. start() runs
 * run() on a new thread, which posts ShowProgressTask, does the network check on that thread,
 * stores the answer in notUpdated, then posts DismissProgressTask to show a dialog. The
 * package-private fields are shared with those tasks and the click listeners. Call setShowProgress
 * and setLightIcon before start().
 */
package com.seltador.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.seltador.update.checker.util.version.VersionComparator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class UpdateChecker implements Runnable {
	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000, which fits in an int before widening to long.
	 */
	private static final long DEFAULT_TIMERANGE = 1000 * 60 * 60 * 24; // one day in milliseconds

	final Context appContext;
	final String packageName;
	private final String currentVersion;
	boolean showProgress = false;
	/**
	 * True when a newer version was found; written on the worker thread, read by
	 * DismissProgressTask on the handler's thread.
	 */
	boolean notUpdated = false;
	private final long intervalMillis;
	private final Handler handler;
	final Activity activity;
	/**
	 * Set only by ShowProgressTask, so it stays null when showProgress is false.
	 */
	ProgressDialog progressDialog;
	private boolean lightIcon = false;

	public UpdateChecker(Activity activity, Handler handler) {
		this(activity, handler, DEFAULT_TIMERANGE);
	}

	public UpdateChecker(Activity activity, Handler handler, long timerange) {
		this.activity = activity;
		this.appContext = activity.getApplicationContext();
		this.handler = handler;
		this.packageName = appContext.getPackageName();
		// Starts empty so a failed lookup leaves currentVersion empty, which isUpdateAvailable
		// never reports as outdated.
		String version = new String();
		try {
			version = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException nnfe) {
			// Should not be possible
		} finally {
			this.currentVersion = version;
		}
		this.intervalMillis = timerange;
	}

	private static long getLastCheckTime(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to 0 when no check was saved, so the first run always checks because 0 +
		// interval is at most the current time.
		return prefs.getLong(getPreferenceKey(context), 0);
	}

	private static void saveCheckTime(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		long time = System.currentTimeMillis();
		editor.putLong(getPreferenceKey(context), time);
		editor.commit();
	}

	private static String getPreferenceKey(Context context) {
		// Adds the package name to the key, giving one stored time per package, e.g.
		// "<prefix>_com.example.app".
		return context.getString(StringIds.last_update_test_preferences) + "_" + context.getPackageName();
	}

	/**
	 * Forced when showProgress is true; otherwise a check runs once intervalMillis has passed,
	 * e.g. last check at 1,000 ms with the one-day default checks again from 86,401,000 ms. The
	 * time is saved before fetching, so a failed fetch still delays the next check.
	 */
	private boolean shouldCheckNow() {
		// Get last time update check was done
		long lastCheckTime = getLastCheckTime(activity);
		long currentTime = System.currentTimeMillis();
		boolean retval;

		// Is it time to check for updates
		if (showProgress || (lastCheckTime + intervalMillis <= currentTime)) {
			// Save current time as update check time
			saveCheckTime(activity);

			// Return if update is available
			retval = fetchUpdateAvailable();
		} else {
			retval = false;
		}

		return retval;
	}

	/**
	 * Reads the published version from the Play Store page and compares it with the installed one.
	 * Any failure counts as no update available.
	 */
	private boolean fetchUpdateAvailable() {
		boolean needsUpdate = false;
		
		try {
			// Blocks the calling thread for up to 30 seconds; hl=it asks for the Italian page.
			Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + packageName + "&hl=it")
					.timeout(30000)
					.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get();
			// first() gives null when the element is absent; the exception from ownText is caught
			// below and the result stays false.
			Element versionElement = doc.select("div[itemprop=softwareVersion]").first();
			String newVersion = versionElement.ownText();
			needsUpdate = isUpdateAvailable(currentVersion, newVersion);

		} catch (Exception ignored) { }

		return needsUpdate;
	}

	private static boolean isUpdateAvailable(String curVersion, String upstreamVersion) {
		int cmp = new VersionComparator(curVersion).compareTo(new VersionComparator(upstreamVersion));
		// Only a compare result of exactly -1 counts as an update, and an empty installed version
		// never does.
		return (cmp == -1 && !curVersion.equals(new String()));
	}

	final void showNotUpdatedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(appContext.getString(StringIds.you_are_not_updated_title));
		builder.setMessage(appContext.getString(StringIds.you_are_not_updated_message));
		builder.setIcon(getIconResId());
		// Not cancelable, so only the buttons close the dialog.
		builder.setCancelable(false);
		// The resource-id overloads take the button labels from StringIds.
		builder.setNegativeButton(StringIds.no, new NegativeClickListener(this));
		builder.setPositiveButton(StringIds.yes, new UpdateNowClickListener(this));
		builder.show();
	}

	final void showUpdatedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(appContext.getString(StringIds.you_are_updated_title));
		builder.setMessage(appContext.getString(StringIds.you_are_updated_message));
		builder.setIcon(getIconResId());
		builder.setCancelable(false);
		builder.setPositiveButton(StringIds.ok, new PositiveClickListener(this));
		builder.show();
	}

	private int getIconResId() {
		return lightIcon ? DrawableIds.ic_action_collections_cloud_light : DrawableIds.ic_action_collections_cloud_dark;
	}

	/**
	 * Returns this for chaining; true also forces the check regardless of the interval.
	 */
	public UpdateChecker setShowProgress(boolean show) {
		this.showProgress = show;
		return this;
	}

	public void start() {
		// Each call starts a new thread, keeping the network fetch off the caller's thread.
		new Thread(this).start();
	}

	/**
	 * Toggles the icon to be used: true for light icon, false for dark one (false is default)
	 */
	public UpdateChecker setLightIcon(boolean light) {
		this.lightIcon = light;
		return this;
	}

	@Override
	public void run() {
		// The tasks build dialogs, so the handler needs the activity's UI looper; posting before
		// and after the blocking check makes them run in that order.
		handler.post(new ShowProgressTask(this));
		notUpdated = shouldCheckNow();
		handler.post(new DismissProgressTask(this));
	}

}
