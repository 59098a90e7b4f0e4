/*
 * Selects the fourth option on the question screen: it resets A, B and C to the radio drawable,
 * marks D with radio_on and stores D's name as selectedAnswer.
 */
package com.bririvan.life.activity;

import android.view.View;

/**
 * 题目D按钮点击事件
 */
final class OptionDClickListener implements View.OnClickListener {
    final e_question_activity activity;
    OptionDClickListener(e_question_activity paramQuestionActivity) {
        activity = paramQuestionActivity;
    }

	public final void onClick(View view) {
        this.activity.optionAButton.setBackgroundResource(R.drawable.radio);
        this.activity.optionBButton.setBackgroundResource(R.drawable.radio);
        this.activity.optionCButton.setBackgroundResource(R.drawable.radio);
        this.activity.optionDButton.setBackgroundResource(R.drawable.radio_on);
		// Index 3 is option D, so question.content needs at least four entries.
		this.activity.selectedAnswer = this.activity.question.content.get(3).name;
	}
}
