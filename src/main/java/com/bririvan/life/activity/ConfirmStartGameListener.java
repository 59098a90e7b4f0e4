package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.config.ApiConfig;

final class ConfirmStartGameListener implements View.OnClickListener {
	final b_channel_gameplay_activity activity;
	private final Dialog dialog;

	ConfirmStartGameListener(b_channel_gameplay_activity activity2,
			final Dialog dialog2) {
		activity = activity2;
		dialog = dialog2;
	}

	@Override
	public final void onClick(View view) {
		// Stop the timer before submitting. Stores 1 under currentTermNumKey and an empty
		// USERSTARTGAMETIME, which clears the saved start time.
		b_channel_gameplay_activity.stopTimer(activity);
		dialog.dismiss();
		b_channel_gameplay_activity.setCurrentIndex(activity, 1);
		GuessPriceDao.putPref(activity, ApiConfig.currentTermNumKey,
				Integer.valueOf(1));
		GuessPriceDao.putPref(activity, "USERSTARTGAMETIME", "");
		// The answers go to the server; AnswerSubmitCallback finishes the screen on success.
		b_channel_gameplay_activity.submitGame(activity);
	}
}
