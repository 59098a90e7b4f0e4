/*
 * Async callback for a page of search results: it fills in distances, stores the restaurants and
 * the total, attaches a new adapter and advances pageIndex.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.RestaurantSearch;
import com.bririvan.task.DispatchTask;

final class ResultListDataCallback extends DispatchTask {
	final c_search_resultlist_activity resultActivity;

	ResultListDataCallback(c_search_resultlist_activity a, Context context) {
		super(context);
		resultActivity = a;
	}

	@Override
	protected final void onResult(Object result, int resultCode) {
		if (resultCode == 0) {
			return;
		}
		RestaurantSearch rs = (RestaurantSearch) result;
		// A code of 0, a null result or a null restaurant list keeps the current list and page.
		if (rs == null || rs.restaurants==null) {
			return;
		}
		c_search_resultlist_activity.fillDistances(resultActivity, rs);
		resultActivity.resultList = rs.restaurants;
		resultActivity.selectedIndex = rs.total;
		// A full page, for example 20 rows with a pageSize of 20, adds the load-more footer once,
		// and isLoading guards against adding it again.
		if (resultActivity.resultList.size() == resultActivity.pageSize && !resultActivity.isLoading) {
			resultActivity.isLoading = true;
			resultActivity.listView.addFooterView(c_search_resultlist_activity.createLoadMoreView(resultActivity));
		}
		resultActivity.adapter = new RestaurantListAdapter(resultActivity);
		resultActivity.listView.setAdapter(resultActivity.adapter);
		resultActivity.pageIndex += 1;
	}
}
