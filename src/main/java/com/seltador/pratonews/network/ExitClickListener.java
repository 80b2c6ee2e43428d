/*
 * Handles the Exit button of the network dialog by cancelling the dialog and finishing the owner's
 * activity, so no download is started.
 */
package com.seltador.pratonews.network;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final NetworkChecker owner;

    ExitClickListener(final NetworkChecker owner){
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        owner.activity.finish();
    }
}
