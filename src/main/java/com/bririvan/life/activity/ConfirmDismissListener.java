/*
 * Click listener that dismisses the dialog passed to its constructor and does nothing else.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

final class ConfirmDismissListener implements View.OnClickListener {
	private final Dialog dialog;

	ConfirmDismissListener(final Dialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
