/*
 * Click listener whose only effect is dismissing the dialog handed to its constructor.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissDialogListener(final Dialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
