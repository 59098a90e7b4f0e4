/*
 * Pull-to-refresh handler for the search result list: it restarts paging at page 1 and re-sends
 * the current search through RefreshLoadTask.
 */
package com.bririvan.life.activity;

import com.bririvan.custom.ui.RefrushListView;
import com.bririvan.task.DispatchTask;

final class RefreshListener implements com.bririvan.custom.ui.RefreshListener {
	final a_chihuo_searchlistresult_activity activity;

	RefreshListener(a_chihuo_searchlistresult_activity a_chihuo_searchlistresult_activity){
		this.activity=a_chihuo_searchlistresult_activity;
	}
	@Override
	public final void onRefresh(RefrushListView listView) {
		this.activity.page = 1;
		DispatchTask refreshTask = new RefreshLoadTask(this,
				this.activity.context);
		refreshTask.disableDialog(false);
		// searchMode picks the query: 1 sends request 27 with the keyword and 2 sends request 29
		// with types, each with page and pageSize; any other value sends nothing.
		switch (a_chihuo_searchlistresult_activity.searchMode) {
		case 1:
			refreshTask.execute(Integer.valueOf(27),
					this.activity.keyword, Integer.valueOf(this.activity.page),
					Integer.valueOf(this.activity.pageSize));
			break;
		case 2:
			refreshTask.execute(Integer.valueOf(29), this.activity.types,
					Integer.valueOf(this.activity.page),
					Integer.valueOf(this.activity.pageSize));
		}
	}
}
