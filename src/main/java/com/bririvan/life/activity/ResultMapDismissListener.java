/*
 * On dialog dismissal, stops the activity's location timer and zeroes the static fix and tick
 * counters shared with ResultMapLocationListener and ResultMapPollTask, so a later locating run
 * counts from zero.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

/**
 * 弹出层dialog消失响应事件
 *
 */
final class ResultMapDismissListener implements DialogInterface.OnDismissListener {
	final c_search_resultmap_activity activity;

	ResultMapDismissListener(final c_search_resultmap_activity activity_) {
		this.activity = activity_;
	}

		@Override
		public final void onDismiss(DialogInterface paramDialogInterface) {
			activity.locationTimer.cancel();
			c_search_resultmap_activity.pendingRetries = 0;
			c_search_resultmap_activity.requestCount = 0;
	}

}
