/*
 * Finishes the owning question activity on click, so the back control simply closes that screen.
 */
package com.bririvan.life.activity;

import android.view.View;

final class QuestionBackListener implements View.OnClickListener {

	final e_question_activity activity;

	QuestionBackListener(e_question_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
