/*
 * Callback for the question load. On a nonzero code it stores the result as the activity's
 * QuestionAnswer, then calls showQuestion, or shows noQuestionView when the result is null.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.view.View;
import com.bririvan.life.model.QuestionAnswer;
import com.bririvan.task.DispatchTask;

/**
 * 页面加载任务
 */
final class QuestionLoadTask extends DispatchTask {
    final e_question_activity activity;
	QuestionLoadTask(e_question_activity paramQuestionActivity, Context paramContext) {
		super(paramContext);
        activity = paramQuestionActivity;
	}
	
	
	@Override
	protected final void onResult(Object result, int isSuccess) {
		// Code 0 leaves the current question as it is and shows nothing.
		if (isSuccess == 0) {
			return;
		}
        this.activity.question = (QuestionAnswer)result;
        if (this.activity.question != null) {
            this.activity.showQuestion();
		}else{
            this.activity.noQuestionView.setVisibility(View.VISIBLE);
		}
	}
}
