/*
 * Handles the WiFi button of the network dialog: it arms the connectivity receiver with the
 * owner's activity and layout, turns WiFi on and shows a toast.
 */
package com.seltador.pratonews.network;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.util.NetworkUtils;

class WifiClickListener implements DialogInterface.OnClickListener {
    final NetworkChecker owner;
    final Context context;
    WifiClickListener(final NetworkChecker owner, final Context context){
        this.owner = owner;
        this.context = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {

        // Armed before WiFi is enabled, so the connectivity broadcast that follows already finds
        // the download pending.
        NetworkStateChangeReceiver.register(owner.activity, owner.layout);
        NetworkUtils.enableWifi(context);

        Toast.makeText(context, R.string.toast_wifi_activated,Toast.LENGTH_LONG).show();
    }
}
