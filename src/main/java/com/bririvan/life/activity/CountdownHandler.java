/*
 * Handler for FullAdActivity's countdown. Message 1 writes countdownSeconds followed by " S" into
 * countdownText. Message 2 cancels the timer, calls ActivityLauncher.startActivityById with 601
 * and finishes the activity. Other what values are ignored.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
	final FullAdActivity activity;

	CountdownHandler(FullAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.countdownText.setText(String.valueOf(activity.countdownSeconds) + " S");
			return;
		case 2:
			activity.timer.cancel();
			ActivityLauncher.startActivityById(activity, 601, null);
			activity.finish();
			return;
		}
	}
}
