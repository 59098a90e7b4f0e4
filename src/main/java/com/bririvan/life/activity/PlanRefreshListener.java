/*
 * Pull-to-refresh handler that reloads page 1 in refresh mode (loadState 2); when userId is 0 it
 * returns at once and starts no fetch.
 */
package com.bririvan.life.activity;

import com.bririvan.custom.ui.RefreshListener;
import com.bririvan.custom.ui.RefrushListView;

final class PlanRefreshListener implements RefreshListener {
	final d_myplan_activity activity;

	PlanRefreshListener(d_myplan_activity activity) {
		this.activity = activity;
	}

	public final void onRefresh(RefrushListView paramRefrushListView) {
		if (activity.userId == 0)
			return;
		activity.pageIndex = 1;
		activity.loadState = 2;
		new PlanLoadThread(activity).start();
	}
}
