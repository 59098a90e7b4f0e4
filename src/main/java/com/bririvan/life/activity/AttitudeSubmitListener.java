/*
 * Guards the attitude submit button: a logged-out user is sent to the screen with id 404, and a
 * logged-in user must have typed text before submitAttitude runs.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.Toast;

import com.bririvan.life.config.ApiConfig;

final class AttitudeSubmitListener implements View.OnClickListener {

	final e_attitude_activity activity;

	AttitudeSubmitListener(e_attitude_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A loginUserId of 0 is treated as not logged in.
		if(ApiConfig.loginUserId != 0) {
			// Only empty text blocks submission; text made only of spaces still counts as content.
			if(this.activity.attitudeEdit.getText().toString() != null && !"".equals(this.activity.attitudeEdit.getText().toString())) {
				this.activity.submitAttitude();
			} else {
				Toast.makeText(this.activity.context, "随便说点什么呗！", Toast.LENGTH_SHORT).show();
			}
		} else {
			ActivityLauncher.startActivityById(this.activity.context, 404, null);
		}

	}

}
