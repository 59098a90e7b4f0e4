/*
 * Marks option B as the chosen answer: its button gets the radio_on background, the other three
 * get plain radio, and selectedAnswer takes the name of the second content entry.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.PairBean;

final class QuestionOptionTwoListener implements View.OnClickListener {

	final e_question_activity activity;

	QuestionOptionTwoListener(e_question_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.optionAButton.setBackgroundResource(R.drawable.radio);
		this.activity.optionBButton.setBackgroundResource(R.drawable.radio_on);
		this.activity.optionCButton.setBackgroundResource(R.drawable.radio);
		this.activity.optionDButton.setBackgroundResource(R.drawable.radio);
		// question.content must hold at least two entries, or get(1) throws.
		this.activity.selectedAnswer = ((PairBean)this.activity.question.content.get(1)).name;
	}

}
