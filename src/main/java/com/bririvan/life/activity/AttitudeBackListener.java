/*
 * Finishes the owning attitude activity on click, so the back control simply closes that screen.
 */
package com.bririvan.life.activity;

import android.view.View;

final class AttitudeBackListener implements View.OnClickListener {

	final e_attitude_activity activity;

	AttitudeBackListener(e_attitude_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
