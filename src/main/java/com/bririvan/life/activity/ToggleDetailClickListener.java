/*
 * Shows or hides both service layouts, using loaded as the toggle flag. Nothing happens before
 * restaurant is set.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ToggleDetailClickListener implements View.OnClickListener {
	final a_chihuo_restaurantdetail_activity activity;

	ToggleDetailClickListener(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.restaurant != null) {
			if (activity.loaded) {
				activity.baseServiceLayout.setVisibility(View.GONE);
				activity.otherServiceLayout.setVisibility(View.GONE);
				activity.loaded = false;
			} else {
				activity.baseServiceLayout.setVisibility(View.VISIBLE);
				activity.otherServiceLayout.setVisibility(View.VISIBLE);
				activity.loaded = true;
				// The scroll is posted rather than run directly, so it is queued behind the
				// visibility change and runs once the layouts are shown.
				activity.scrollView.post(new ScrollDownRunnable(this));
			}
		}
	}
}
