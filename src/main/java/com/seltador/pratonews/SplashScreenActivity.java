package com.seltador.pratonews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.app.NewspaperOrderManager;
import com.seltador.pratonews.network.NetworkChecker;
import com.seltador.pratonews.preferences.PreferencesActivityCity;

/**
 * The launcher: shows the download progress while the feeds load. On the first access the city
 * chooser is shown first; RssDownloadTask then opens MainActivity and closes this screen.
 */
public class SplashScreenActivity extends Activity {
	private static final int CITY_REQUEST = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		if (PreferencesActivityCity.isFirstAccess()) {
			startActivityForResult(new Intent(this, PreferencesActivityCity.class), CITY_REQUEST);
		} else {
			startDownload();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CITY_REQUEST) {
			PreferencesActivityCity.markFirstAccessDone();
			// this download already takes the chosen order: MainActivity need not send it back here
			NewspaperOrderManager.changed = false;
			startDownload();
		}
	}

	private void startDownload() {
		new NetworkChecker(this, new Handler()).startCheck();
	}
}
