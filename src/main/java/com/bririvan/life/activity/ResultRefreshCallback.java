/*
 * Async callback for pull-to-refresh. It always ends the list's refresh state, then replaces the
 * results, adjusts the load-more footer and notifies the existing adapter.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.RestaurantSearch;
import com.bririvan.task.DispatchTask;

/**
 * 
 * <p>刷新數據異步回調類</p>
 */

final class ResultRefreshCallback extends DispatchTask{
	final ResultRefreshListener refreshListener;
	
	ResultRefreshCallback(ResultRefreshListener l,Context context){
		super(context);
		refreshListener=l;
	}
	
	@Override
	protected final void onResult(Object result, int resultCode) {
		// This runs first so the refresh indicator stops even when the code is 0 or the result is
		// null.
		refreshListener.resultActivity.listView.onRefreshComplete();
		if(resultCode==0){
			return;
		}
		RestaurantSearch rs=(RestaurantSearch)result;
		if(rs==null){
			return;
		}
		c_search_resultlist_activity.fillDistances(refreshListener.resultActivity, rs);
		refreshListener.resultActivity.resultList = rs.restaurants;
		refreshListener.resultActivity.selectedIndex = rs.total;
		// A short page, for example 7 rows with a pageSize of 20, removes the footer through the
		// handler's what-1 message. A full page adds a footer only if isLoading is false, and
		// isLoading is left unchanged.
		if (refreshListener.resultActivity.resultList.size() != refreshListener.resultActivity.pageSize) {
			refreshListener.resultActivity.handler.sendEmptyMessage(1);
		} else if (refreshListener.resultActivity.resultList.size() == refreshListener.resultActivity.pageSize && !refreshListener.resultActivity.isLoading) {
			refreshListener.resultActivity.listView.addFooterView(c_search_resultlist_activity.createLoadMoreView(refreshListener.resultActivity));
		}
		refreshListener.resultActivity.adapter.notifyDataSetChanged();
		refreshListener.resultActivity.pageIndex += 1;
	}
}
