/*
 * Shows the first page of a new search: it swaps the search button for the clear button, installs
 * the results with a fresh adapter and advances page.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.view.View;

import com.bririvan.life.model.SearchResultPage;
import com.bririvan.task.DispatchTask;

final class SearchEmptyLoadTask extends DispatchTask {
	final a_chihuo_searchlistresult_activity activity;

	SearchEmptyLoadTask(a_chihuo_searchlistresult_activity a_chihuo_searchlistresult_activity,Context context){
		super(context);
		this.activity=a_chihuo_searchlistresult_activity;
	}
	@Override
	protected final void onResult(Object result, int status) {
		// Status 0 or a null page leaves the screen unchanged.
		if(status==0)return;
		SearchResultPage resultPage = (SearchResultPage) result;
		if (resultPage != null) {
			
			this.activity.searchButton.setVisibility(View.GONE);
			this.activity.clearButton.setVisibility(View.VISIBLE);

			this.activity.results = resultPage.items;
			this.activity.selectedId = resultPage.total;
			// A full page suggests more results, so a footer is added; setting isLoading makes
			// later loads skip adding a second footer.
			if ((this.activity.results.size() == this.activity.pageSize)
					&& (!this.activity.isLoading)) {
				this.activity.isLoading = true;
				this.activity.listView
						.addFooterView(a_chihuo_searchlistresult_activity.createFooterView(SearchEmptyLoadTask.this.activity));
			}
			this.activity.adapter = new ResultListAdapter(this.activity);
			this.activity.listView.setAdapter(this.activity.adapter);
			this.activity.page += 1;
		}
	}
}
