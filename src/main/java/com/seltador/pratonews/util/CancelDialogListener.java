/*
 * Dialog button handler that only cancels the dialog it was clicked in.
 */
package com.seltador.pratonews.util;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(final DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
