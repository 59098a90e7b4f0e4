/*
 * Closes the about screen whenever its back control is clicked, by finishing the owning activity.
 */
package com.bririvan.life.activity;

import android.view.View;

final class AboutBackListener implements View.OnClickListener {

	final e_about_activity activity;

	AboutBackListener(e_about_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
