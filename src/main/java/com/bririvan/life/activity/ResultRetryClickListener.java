/*
 * Retry button for loading more results. With no network it shows a toast; otherwise it swaps the
 * button for the loading layout and starts a SearchLoadMoreCallback task, using the same
 * requestType mapping as ResultRefreshListener.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.Toast;

import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.task.DispatchTask;

final class ResultRetryClickListener implements View.OnClickListener {
	final c_search_resultlist_activity resultActivity;
	
	ResultRetryClickListener(c_search_resultlist_activity activity){
		resultActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// The network check runs before any view changes, so a tap while offline leaves the button
		// visible for another try.
		if (!HttpUtil.isNetworkAvailable(resultActivity.hostContext)) {
			Toast.makeText(resultActivity.hostContext, "当前没有可用的网络，请检查网络并重试!",Toast.LENGTH_SHORT).show();
		} else {
			resultActivity.loadButton.setVisibility(View.GONE);
			resultActivity.loadingLayout.setVisibility(View.VISIBLE);
			DispatchTask task=new SearchLoadMoreCallback(this, resultActivity.hostContext);
			task.disableDialog(false);
			// Unlike refresh, pageIndex is not changed here, so the request asks for the current
			// page index. A requestType outside 1 to 5 starts nothing but leaves the loading
			// layout shown.
			switch (c_search_resultlist_activity.requestType) {
			case 1:
				task.execute(4, resultActivity.userId,
						resultActivity.longitude, resultActivity.latitude,
						resultActivity.styleIds, resultActivity.pageIndex,
						resultActivity.pageSize);
				break;
			case 2:
				task.execute(3, resultActivity.userId,
						resultActivity.longitude, resultActivity.latitude,
						resultActivity.timeFilter,resultActivity.serviceIds,resultActivity.distance,
						resultActivity.areaId, resultActivity.styleIds,
						resultActivity.pageIndex, resultActivity.pageSize);
				break;
			case 3:
				task.execute(6, resultActivity.userId,
						resultActivity.longitude, resultActivity.latitude,
						resultActivity.timeFilter,resultActivity.serviceIds,resultActivity.distance,
						resultActivity.areaId,
						resultActivity.pageIndex, resultActivity.pageSize);
				break;
			case 4:
				task.execute(5, resultActivity.userId,
						resultActivity.longitude, resultActivity.latitude,
						resultActivity.pageIndex,resultActivity.pageSize);
				break;
			case 5:			
				task.execute(7, resultActivity.userId,
						resultActivity.longitude, resultActivity.latitude,
						resultActivity.keyword,resultActivity.pageIndex,resultActivity.pageSize);
				break;
			default:
				break;
			}
		}
	}
}
