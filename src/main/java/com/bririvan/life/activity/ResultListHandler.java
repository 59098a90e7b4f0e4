/*
 * Removes the load-more footer and clears isLoading on what 1, but only when the list has a
 * footer; other messages do nothing.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

final class ResultListHandler extends Handler {
	final c_search_resultlist_activity resultActivity;
	
	ResultListHandler(c_search_resultlist_activity activity){
		resultActivity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// ResultRefreshCallback sends what 1 when a refresh returns a short page.
		case 1:
			if(resultActivity.listView.getFooterViewsCount()>0){
				resultActivity.isLoading=false;
				resultActivity.listView.removeFooterView(resultActivity.loadMoreView);
			}
			break;
		default:
			break;
		}
	}
}
