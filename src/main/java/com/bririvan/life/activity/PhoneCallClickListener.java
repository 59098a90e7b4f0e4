/*
 * With exactly one phone number it opens the dialer filled with the number shown in telText. With
 * any other count it shows the activity's number dialog.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PhoneCallClickListener implements View.OnClickListener {
	final a_chihuo_restaurantdetail_activity activity;

	PhoneCallClickListener(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.phones.length == 1) {
			// call.
			Intent intent = new Intent();
			// ACTION_DIAL only fills in the dialer and does not place the call; the user still
			// presses call.
			intent.setAction("android.intent.action.DIAL");
			intent.setData(Uri.parse("tel:" + activity.telText.getText().toString()));
			activity.startActivity(intent);
		} else {
			a_chihuo_restaurantdetail_activity.showTelDialog(activity);
		}
	}
}
