/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to.
 */
package com.bririvan.custom.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	final MenuView menuView;

	DismissClickListener(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
