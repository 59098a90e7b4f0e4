/*
 * Handles a reloaded page of search results the same way as a first load: the list, total and
 * adapter are replaced and page moves on.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.SearchResultPage;
import com.bririvan.task.DispatchTask;

final class SearchPageReloadTask  extends DispatchTask {
final a_chihuo_searchlistresult_activity activity;

	SearchPageReloadTask(a_chihuo_searchlistresult_activity a_chihuo_searchlistresult_activity, Context context) {
	super(context);
	this.activity=a_chihuo_searchlistresult_activity;
}
@Override
protected final void onResult(Object result,
	int status) {
	if(status==0)return;
SearchResultPage resultPage = (SearchResultPage) result;
if (resultPage != null) {
	this.activity.results = resultPage.items;
	this.activity.selectedId = resultPage.total;
	// isLoading guards the footer, so repeated reloads keep a single footer, and a short page adds
	// none.
	if ((this.activity.results.size() == this.activity.pageSize) && (!this.activity.isLoading)) {
		this.activity.isLoading = true;
		this.activity.listView.addFooterView(
				a_chihuo_searchlistresult_activity.createFooterView(SearchPageReloadTask.this.activity));
	}
	this.activity.adapter = new ResultListAdapter(this.activity);
	this.activity.listView.setAdapter(this.activity.adapter);
	// page advances only on success, so a null result leaves it unchanged for a retry.
	this.activity.page += 1;
}
}
}
