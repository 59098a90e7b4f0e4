/*
 * Handles the server reply to the gameplay screen's submitted answers: a true Boolean shows a
 * completion toast and finishes the activity, while false or any other type shows a failure toast
 * and keeps the screen open.
 */
package com.bririvan.life.activity;

import android.content.Context;
import com.bririvan.task.DispatchTask;

final class AnswerSubmitCallback extends DispatchTask {
	final b_channel_gameplay_activity activity;

	AnswerSubmitCallback(final b_channel_gameplay_activity gameplay_activity,
			Context context) {
		super(context);
		activity = gameplay_activity;
	}

	@Override
	protected final void onResult(Object object, int i) {
		// A result code of 0 returns at once, with no toast.
		if (i == 0)
			return;

		if (object instanceof Boolean) {
			if (((Boolean) object).booleanValue()) {
				activity.showToast("答案提交完毕...");
				activity.finish();
				return;
			}
			activity.showToast("数据请求失败...");
		} else {
			activity.showToast("数据请求失败...");
			return;
		}
	}
}
