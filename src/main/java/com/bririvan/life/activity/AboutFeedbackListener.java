/*
 * On click, opens the screen registered under id 507 through ActivityLauncher, using the about
 * activity's context and no extra data.
 */
package com.bririvan.life.activity;

import android.view.View;

final class AboutFeedbackListener implements View.OnClickListener {

	final e_about_activity activity;

	AboutFeedbackListener(e_about_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ActivityLauncher.startActivityById(this.activity.context, 507, null);
	}

}
