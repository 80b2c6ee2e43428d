/*
 * Keeps, in static fields, the activity and refresh layout given to register, and starts the feed
 * download once when a connectivity broadcast finds the device connected. register arms the
 * pending flag and onReceive consumes it. Later broadcasts do nothing until register is called
 * again.
 */
package com.seltador.pratonews.network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltador.pratonews.util.NetworkUtils;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class NetworkStateChangeReceiver extends BroadcastReceiver {
    /**
     * Static because the system may create a new receiver instance for each broadcast, so the
     * state must not live in one instance.
     */
    private static Activity activity;
    private static PullToRefreshLayout layout;
    private static boolean pendingRefresh = false;

    private void clearState() {
        activity = null;
        layout = null;
    }

    // Arms a one-shot download that starts as soon as the network is back.
    public static void register(Activity activity, PullToRefreshLayout layout) {
        NetworkStateChangeReceiver.activity = activity;
        NetworkStateChangeReceiver.layout = layout;

        pendingRefresh = true;
    }

    @Override
    public void onReceive(Context context, Intent arg1) {
        if (NetworkUtils.isNetworkConnected(context)) {
            if (pendingRefresh) {
                // Cleared before the download starts, so later broadcasts cannot start a second
                // download.
                pendingRefresh = false;
                NetworkChecker.startRssDownload(activity, layout);

                clearState();
            }
        }
    }
}
