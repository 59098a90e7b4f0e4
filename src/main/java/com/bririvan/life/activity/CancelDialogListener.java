/*
 * Click listener that only dismisses the dialog it was given; it changes nothing on the gameplay
 * activity it also holds.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	final b_channel_gameplay_activity activity;
	private final Dialog dialog;

	CancelDialogListener(b_channel_gameplay_activity activity2,
			final Dialog dialog2) {
		activity = activity2;
		dialog = dialog2;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
