package com.seltador.pratonews.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.seltador.pratonews.network.NetworkStateChangeReceiver;

public class StartupTasks {
	public static void init(Context context) {
		// The receiver lives as long as the application, so a network switched on from the network
		// dialog starts the pending download.
		context.registerReceiver(new NetworkStateChangeReceiver(),
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
}
