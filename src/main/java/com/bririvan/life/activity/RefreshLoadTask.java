/*
 * Applies a refreshed first page of search results: it replaces the shown list and its total and
 * checks again whether more pages exist.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.SearchResultPage;
import com.bririvan.task.DispatchTask;

final class RefreshLoadTask extends DispatchTask {
	final RefreshListener owner;

	RefreshLoadTask(RefreshListener owner, Context context) {
		super(context);
		this.owner=owner;
	}

	@Override
	protected final void onResult(Object result,
			int status) {
		if(status==0)return;
		// This runs before the null check, so the refresh indicator stops even when the load
		// fails.
		owner.activity.listView.onRefreshComplete();
		SearchResultPage resultPage = (SearchResultPage) result;
		if (resultPage != null) {
			this.owner.activity.results = resultPage.items;
			this.owner.activity.selectedId = resultPage.total;
			if (this.owner.activity.results.size() != this.owner.activity.pageSize) {
				this.owner.activity.handler.sendEmptyMessage(1);
			} else if ((this.owner.activity.results.size() == this.owner.activity.pageSize)
					&& (!this.owner.activity.isLoading)) {
				this.owner.activity.listView
						.addFooterView(a_chihuo_searchlistresult_activity.createFooterView(this.owner.activity));
			}
			// The adapter reads activity.results on each call, so replacing the list and notifying
			// is enough to redraw it.
			this.owner.activity.adapter.notifyDataSetChanged();
			this.owner.activity.page += 1;
		}
	}

}
