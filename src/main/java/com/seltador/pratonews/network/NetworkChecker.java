/*
 * Checks for a network before the feed download and asks the user to switch one on if none is
 * found. startCheck spawns a thread whose only job is to post a NetworkRecheckTask to the supplied
 * handler, so the check and any dialog run on that handler's thread. showNetworkDialog offers
 * WiFi, optionally 3G, and Exit. Each button's listener reads this object's activity and layout
 * fields, which must stay set until the dialog is answered.
 */
package com.seltador.pratonews.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.preferences.PreferenceHelper;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class NetworkChecker implements Runnable {
    Activity activity;
    PullToRefreshLayout layout;
    private Handler handler;

    public NetworkChecker(Activity activity, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;

        // With no layout, the finished download skips the refresh layout step.
        this.layout = null;
    }

    public NetworkChecker(Activity activity, Handler handler, PullToRefreshLayout layout) {
        super();
        this.activity = activity;
        this.handler = handler;
        this.layout = layout;
    }


    /**
     * Every path that starts a download comes through here: the connected check, and the receiver
     * once a network returns.
     */
    public static void startRssDownload(Activity activity, PullToRefreshLayout layout){
        RssDownloadTask.start(activity, layout);
    }

    final void showNetworkDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // This one preference picks the message text and also decides whether the 3G button is
        // added.
        boolean enabled3G = PreferenceHelper.is3gNetworkEnabled(context);

        builder.setTitle(context.getString(R.string.turn_on_network_title));
        if (enabled3G)
            builder.setMessage(context.getString(R.string.turn_on_network_message));
        else
            builder.setMessage(context.getString(R.string.turn_on_network_message_no_3g));
        builder.setIcon(R.drawable.network_wifi);
        // Not cancelable, so the dialog can only be closed through one of its buttons.
        builder.setCancelable(false);
        builder.setNegativeButton("WiFi", new WifiClickListener(this,context));
        if (enabled3G)
            builder.setNeutralButton("3G", new MobileDataClickListener(this,context));
        builder.setPositiveButton("Exit", new ExitClickListener(this));


        builder.show();
    }

    public void startCheck() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        handler.post(new NetworkRecheckTask(this));
    }
}
