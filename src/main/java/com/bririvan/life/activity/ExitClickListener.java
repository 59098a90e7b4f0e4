/*
 * Finishes the map navigation screen when the attached view is clicked; no location timer or
 * counter is reset here.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final a_map_navigation_activity activity;

	ExitClickListener(a_map_navigation_activity a_map_navigation_activity) {
		this.activity=a_map_navigation_activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
