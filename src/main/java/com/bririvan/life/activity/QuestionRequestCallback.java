/*
 * Handles the result of an answer submission: a non-null AnswerSubmit marks the question as
 * answered and toasts success, while null toasts a network problem.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.AnswerSubmit;
import com.bririvan.task.DispatchTask;

final class QuestionRequestCallback extends DispatchTask {

	final e_question_activity activity;

	QuestionRequestCallback(e_question_activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Object data, int status) {
		// A zero status skips everything, so the question stays unanswered and no message appears.
		if(status != 0) {
			AnswerSubmit result = (AnswerSubmit)data;
			if(result != null) {
				this.activity.question.isAnswer = true;
				Toast.makeText(this.appContext, "提交成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.appContext, "亲，网络不给力啊", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
