/*
 * Handler for the question screen. A message whose what is 1 calls loadQuestion on the activity,
 * and any other what value is ignored.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 页面处理事件
 */
final class QuestionHandler extends Handler {

    final e_question_activity activity;
    QuestionHandler(e_question_activity paramQuestionActivity) {
        activity = paramQuestionActivity;
    }

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
            this.activity.loadQuestion();
			break;
		}
	}
}
