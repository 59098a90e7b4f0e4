/*
 * Selects the third option on the question screen: it resets A, B and D to the radio drawable,
 * marks C with radio_on and stores C's name as selectedAnswer.
 */
package com.bririvan.life.activity;

import android.view.View;

/**
 * 题目C按钮点击事件
 */
final class OptionCClickListener implements View.OnClickListener {
    final e_question_activity activity;
    OptionCClickListener(e_question_activity e_question_activity) {
        activity = e_question_activity;
    }

    public final void onClick(View paramAnonymousView) {
        this.activity.optionAButton.setBackgroundResource(R.drawable.radio);
        this.activity.optionBButton.setBackgroundResource(R.drawable.radio);
        this.activity.optionCButton.setBackgroundResource(R.drawable.radio_on);
        this.activity.optionDButton.setBackgroundResource(R.drawable.radio);
        // Index 2 is option C, so question.content needs at least three entries.
        this.activity.selectedAnswer = this.activity.question.content.get(2).name;
    }
}
