/*
 * Click listener that dismisses the one dialog passed to its constructor and does nothing else.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
	private final Dialog dialog;

	CloseDialogListener(final Dialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
