/*
 * Handles the 3G button of the network dialog: it arms the connectivity receiver with the owner's
 * activity and layout, enables mobile data and shows a toast.
 */
package com.seltador.pratonews.network;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.seltador.itnews.prato.R;
import com.seltador.pratonews.util.NetworkUtils;

class MobileDataClickListener implements DialogInterface.OnClickListener {
    final NetworkChecker owner;
    final Context context;
    MobileDataClickListener(final NetworkChecker owner, final Context context){
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Registered first, so the broadcast caused by enabling mobile data finds the download
        // pending.
        NetworkStateChangeReceiver.register(owner.activity, owner.layout);


        NetworkUtils.enableMobileData(context);
        Toast.makeText(context, R.string.toast_3g_activated,Toast.LENGTH_LONG).show();
    }
}
