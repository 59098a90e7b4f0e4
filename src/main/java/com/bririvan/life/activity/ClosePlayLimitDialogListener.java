/*
 * Click listener for a dialog on the play-limit screen: a click dismisses that dialog and leaves
 * the activity's state untouched.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

final class ClosePlayLimitDialogListener implements View.OnClickListener {
	final b_channel_gameplaylimit_activity activity;
	private final Dialog dialog;

	ClosePlayLimitDialogListener(b_channel_gameplaylimit_activity activity2,
			final Dialog dialog2) {
		activity = activity2;
		dialog = dialog2;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
