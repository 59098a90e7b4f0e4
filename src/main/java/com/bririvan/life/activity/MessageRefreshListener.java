/*
 * On pull-to-refresh, resets paging to page 1, sets loadState to 2 so the load thread reports a
 * refresh, and starts MessageLoadThread.
 */
package com.bririvan.life.activity;

import com.bririvan.custom.ui.RefreshListener;
import com.bririvan.custom.ui.RefrushListView;

final class MessageRefreshListener implements RefreshListener {

	final d_message_activity activity;

	MessageRefreshListener(d_message_activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onRefresh(RefrushListView paramRefrushListView) {
		// Both fields must be set before start(), because the thread reads them in run().
		this.activity.page = 1;
		this.activity.loadState = 2;
		new MessageLoadThread(this.activity).start();
	}
}
