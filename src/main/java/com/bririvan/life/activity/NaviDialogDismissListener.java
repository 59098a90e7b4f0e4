/*
 * When the attached dialog is dismissed, stops the location timer and zeroes both static counters
 * so the next attempt starts from a clean count.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

final class NaviDialogDismissListener implements DialogInterface.OnDismissListener {
	final a_map_navigation_activity activity;

	
	NaviDialogDismissListener(a_map_navigation_activity a_map_navigation_activity) {
		this.activity=a_map_navigation_activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.activity.timer.cancel();
		a_map_navigation_activity.elapsedSeconds = 0;
		a_map_navigation_activity.pollCount = 0;
	}
}
