/*
 * Dialog button handler whose click only dismisses the dialog; NaviListener attaches it as the
 * negative button of its install prompt.
 */
package com.bririvan.map;

import android.content.DialogInterface;

final class CancelDialogListener implements
		DialogInterface.OnClickListener {

	final RestaurantMapOverlay owner;

	CancelDialogListener(RestaurantMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
