/*
 * Handler that ignores the message's content and, for each message, rewrites the gameplay screen's
 * time label from activity.startTime.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;
import com.bririvan.life.util.CommonUtils;

final class ElapsedTimeHandler extends Handler {
	final b_channel_gameplay_activity activity;

	ElapsedTimeHandler(final b_channel_gameplay_activity activity2) {
		activity = activity2;
	}

	@Override
	public final void handleMessage(Message message) {
		// The text is recomputed from the stored start time on every message, so a skipped tick
		// does not put the label behind.
		String format = CommonUtils.formatElapsed(activity.startTime);
		activity.gameTimeView.setText("用时：" + format);
	}
}
