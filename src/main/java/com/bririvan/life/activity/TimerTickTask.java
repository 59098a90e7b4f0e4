/*
 * Timer job whose run only posts empty message 0 to activity.uiHandler2, leaving all view updates
 * to that handler.
 */
package com.bririvan.life.activity;

import java.util.TimerTask;

/**
 * 计时器，在activity中由uiHandler2处理
 */
final class TimerTickTask extends TimerTask {
	final b_channel_gameplay_activity activity;

	TimerTickTask(final b_channel_gameplay_activity activity2) {
		activity = activity2;
	}

	@Override
	public final void run() {
		activity.uiHandler2.sendEmptyMessage(0);
	}
}
