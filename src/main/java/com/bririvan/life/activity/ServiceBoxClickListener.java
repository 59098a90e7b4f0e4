/*
 * Toggles a service box TextView between service_box and service_box_off, and records the box in
 * serviceSelection under its view id, with that same id as the value.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.TextView;

final class ServiceBoxClickListener implements View.OnClickListener {

	final d_selfsetting_activity activity;

	ServiceBoxClickListener(d_selfsetting_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		TextView textView = (TextView)view;
		Integer viewId = Integer.valueOf(textView.getId());
		textView.getText().toString();
		// Membership in the map decides the toggle, so the background and the map stay paired as
		// long as only this listener changes them.
		if(this.activity.serviceSelection.containsKey(viewId)) {
			view.setBackgroundResource(R.drawable.service_box_off);
			this.activity.serviceSelection.remove(viewId);
		} else {
			view.setBackgroundResource(R.drawable.service_box);
			this.activity.serviceSelection.put(viewId, viewId);
		}

	}

}
