/*
 * Handler for the search result list. Message what 1 clears isLoading and removes the load-more
 * footer, but only while the list still has a footer, so a repeated message does nothing.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

final class FooterHandler extends Handler {
	final a_chihuo_searchlistresult_activity activity;

	FooterHandler(a_chihuo_searchlistresult_activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1 && activity.listView.getFooterViewsCount() > 0) {
			activity.isLoading = false;
			activity.listView.removeFooterView(activity.loadMoreView);
		}
	}
}
