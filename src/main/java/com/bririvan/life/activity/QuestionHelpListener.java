/*
 * On click, opens the screen registered under id 502 through ActivityLauncher, using the question
 * activity's context and no extra data.
 */
package com.bririvan.life.activity;

import android.view.View;

final class QuestionHelpListener implements View.OnClickListener {

	final e_question_activity activity;

	QuestionHelpListener(e_question_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ActivityLauncher.startActivityById(this.activity.context, 502, null);
	}

}
