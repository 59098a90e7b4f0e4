/*
 * Installs a loaded page of search results as the whole list with a fresh ResultListAdapter,
 * stores total in selectedId and advances page for the next request.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.SearchResultPage;
import com.bririvan.task.DispatchTask;

	final class SearchPageLoadTask  extends DispatchTask {
	final a_chihuo_searchlistresult_activity activity;

		SearchPageLoadTask(a_chihuo_searchlistresult_activity a_chihuo_searchlistresult_activity, Context context) {
		super(context);
		this.activity=a_chihuo_searchlistresult_activity;
	}
	@Override
	protected final void onResult(Object result,
		int status) {
		// Status 0 returns with nothing changed.
		if(status==0)return;
	SearchResultPage resultPage = (SearchResultPage) result;
	if (resultPage != null) {
		this.activity.results = resultPage.items;
		this.activity.selectedId = resultPage.total;
		// Only a full page, for example 10 items with pageSize 10, adds the footer, and only while
		// isLoading is still false.
		if ((this.activity.results.size() == this.activity.pageSize) && (!this.activity.isLoading)) {
			this.activity.isLoading = true;
			this.activity.listView.addFooterView(
					a_chihuo_searchlistresult_activity.createFooterView(SearchPageLoadTask.this.activity));
		}
		this.activity.adapter = new ResultListAdapter(this.activity);
		this.activity.listView.setAdapter(this.activity.adapter);
		this.activity.page += 1;
	}
}
}
