/*
 * Runs on the handler's thread and checks connectivity. With no network it shows the owner's
 * dialog, otherwise it starts the feed download with the owner's activity and layout.
 */
package com.seltador.pratonews.network;

import com.seltador.pratonews.util.NetworkUtils;

class NetworkRecheckTask implements Runnable {
    final NetworkChecker owner;
    NetworkRecheckTask(final NetworkChecker owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        if (!NetworkUtils.isNetworkConnected(owner.activity.getApplicationContext()))
            owner.showNetworkDialog(owner.activity.getApplicationContext());
        else {
            NetworkChecker.startRssDownload(owner.activity, owner.layout);
        }
    }
}
