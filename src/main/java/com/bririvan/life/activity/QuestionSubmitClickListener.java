/*
 * Submit button for the question screen. It submits only while the loaded question's isAnswer is
 * false; otherwise it shows the already-submitted toast. question must be loaded first.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 提交按钮点击事件
 */
final class QuestionSubmitClickListener implements View.OnClickListener {
    final e_question_activity activity;
    QuestionSubmitClickListener(e_question_activity paramQuestionActivity) {
    	activity = paramQuestionActivity;
    }

    
	public final void onClick(View view) {
		if (!activity.question.isAnswer) {
            this.activity.submitAnswer();
		}else{
            Toast.makeText(activity.context,
                    "亲，你已经提交过咯，不要贪心哦~", Toast.LENGTH_SHORT)
                    .show();
		}
	}
}
