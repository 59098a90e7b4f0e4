/*
 * Negative-button handler of the update dialog; clicking it only closes the dialog.
 */
package com.bririvan.custom.ui;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {

	final MenuUpdateHandler parent;

	UpdateCancelListener(MenuUpdateHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
