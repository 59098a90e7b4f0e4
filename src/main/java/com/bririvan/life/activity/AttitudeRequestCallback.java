/*
 * Receives the result of an attitude submission and tells the user by toast whether it was sent: a
 * non-null AttitudeSubmit counts as sent, and null counts as a failure.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.AttitudeSubmit;
import com.bririvan.task.DispatchTask;

final class AttitudeRequestCallback extends DispatchTask {

	final e_attitude_activity activity;

	AttitudeRequestCallback(e_attitude_activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Object data, int status) {
		// A zero status shows no toast at all; any other status casts the data, which must then be
		// an AttitudeSubmit or null.
		if(status != 0) {
			AttitudeSubmit result = (AttitudeSubmit)data;
			if(result != null) {
				Toast.makeText(this.appContext, "发送成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.appContext, "发送失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
