/*
 * Handles one page of results for the list activity's load-more footer, and ignores a zero result
 * code. A non-null RestaurantSearch has its distances filled, and its plans are appended to
 * resultList and redrawn, with the footer reset to the "更多..." label. A null result turns the
 * footer into a retry prompt instead. In both cases the loading layout is hidden.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.view.View;

import com.bririvan.life.model.RestaurantSearch;
import com.bririvan.model.TravelPlan;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;

final class SearchLoadMoreCallback extends DispatchTask {
	final ResultRetryClickListener owner;

	SearchLoadMoreCallback(ResultRetryClickListener paramResultRetryClickListener, Context paramContext) {
		super(paramContext);
		this.owner = paramResultRetryClickListener;
	}

	@Override
	protected final void onResult(Object paramObject, int paramInt) {
		if (paramInt != 0) {
			RestaurantSearch localRestaurantSearch = (RestaurantSearch) paramObject;
			if (localRestaurantSearch != null) {
                c_search_resultlist_activity.fillDistances(owner.resultActivity, localRestaurantSearch);
				this.owner.resultActivity.loadButton.setText("更多...");
				this.owner.resultActivity.loadButton.setVisibility(View.VISIBLE);
				this.owner.resultActivity.loadingLayout.setVisibility(View.GONE);
				ArrayList localArrayList = localRestaurantSearch.restaurants;
				// Every page is appended; only a full page advances pageIndex, and any shorter page,
				// including an empty one, posts message 1 to drop the footer.
				for (int i = 0; i < localArrayList.size(); i++) {
					this.owner.resultActivity.resultList.add((TravelPlan) localArrayList.get(i));
				}
				this.owner.resultActivity.adapter.notifyDataSetChanged();
				// With pageSize 10, a page of 10 moves pageIndex from 1 to 2, while a page of 7
				// leaves it at 1 and posts message 1.
				if (localArrayList.size() == this.owner.resultActivity.pageSize){
					this.owner.resultActivity.pageIndex = (1 + this.owner.resultActivity.pageIndex);
				}else {
					this.owner.resultActivity.handler.sendEmptyMessage(1);
				}
			} else {
				this.owner.resultActivity.loadButton.setText("加载失败，点击重试");
				this.owner.resultActivity.loadButton.setVisibility(View.VISIBLE);
				this.owner.resultActivity.loadingLayout.setVisibility(View.GONE);
			}
		}
	}
}
