/*
 * On pull-to-refresh, this restarts paging at page 1 and runs a ResultRefreshCallback task whose
 * first argument and parameter list depend on the result activity's static requestType.
 */
package com.bririvan.life.activity;

import com.bririvan.custom.ui.RefreshListener;
import com.bririvan.custom.ui.RefrushListView;
import com.bririvan.task.DispatchTask;

/**
 * 
 * <p>監聽刷新事件</p>
 */

final class ResultRefreshListener implements RefreshListener {
	final c_search_resultlist_activity resultActivity;

	ResultRefreshListener(c_search_resultlist_activity activity) {
		resultActivity = activity;
	}

	@Override
	public void onRefresh(RefrushListView currentList) {
		// pageIndex is set before the task is built, so each request below sends page 1, and the
		// callback then advances it to 2.
		resultActivity.pageIndex = 1;
		DispatchTask task=new ResultRefreshCallback(this, resultActivity.hostContext);
		// requestType values 1 to 5 map to task codes 4, 3, 6, 5 and 7. Types 2 and 3 add the
		// time, service, distance and area filters, types 1 and 2 add styleIds, and type 5 adds
		// the keyword. Any other value starts no request.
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
