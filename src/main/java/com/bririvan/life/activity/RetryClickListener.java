/*
 * Retries loading the next page of search results. Without a network it only shows a toast.
 * Otherwise it swaps the load-more button for the loading layout and runs a LoadMoreTask whose
 * request depends on the static searchMode.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.Toast;

import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.task.DispatchTask;

final class RetryClickListener implements View.OnClickListener {
	final a_chihuo_searchlistresult_activity activity;

	RetryClickListener(a_chihuo_searchlistresult_activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (HttpUtil.isNetworkAvailable(activity.context) == false) {
			Toast.makeText(activity.context, "当前没有可用的网络，请检查网络并重试!", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.loadMoreButton.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		DispatchTask task = new LoadMoreTask(this, activity.context);
		task.disableDialog(false);
		// Mode 1 sends request 27 with the keyword, and mode 2 sends request 29 with types. Any
		// other mode starts no task and leaves the loading layout showing.
		switch (a_chihuo_searchlistresult_activity.searchMode) {
		case 1:
			task.execute(27, activity.keyword, activity.page, activity.pageSize);
			break;
		case 2:
			task.execute(29, activity.types, activity.page, activity.pageSize);
			break;
		}
	}
}
