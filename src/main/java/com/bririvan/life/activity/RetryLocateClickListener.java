/*
 * Click handler on the map navigation screen that retries locating the user.
 */
package com.bririvan.life.activity;

import android.view.View;

final class RetryLocateClickListener implements
		View.OnClickListener {
	final a_map_navigation_activity activity;

	RetryLocateClickListener(a_map_navigation_activity a_map_navigation_activity) {
		this.activity=a_map_navigation_activity;
	}

	/**
	 * Starts a new location attempt through requestLocationWithProgress.
	 */
	@Override
	public final void onClick(View view) {
		// The static helper receives the activity explicitly, and this listener keeps no location
		// state of its own.
		a_map_navigation_activity.requestLocationWithProgress(this.activity);
	}
}
