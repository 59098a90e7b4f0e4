/*
 * Applies the results that FavoriteLoadThread sends to the favorites screen: what 0 is a loaded
 * page, 1 a failed load, 2 a successful removal and 3 a failed removal. Loading is hidden first
 * for every message. Page data is read from activity.cachedObject, which the thread sets before
 * sending.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bririvan.life.model.FavoriteRankingList;
import com.bririvan.life.model.FavoriteRestaurantList;

final class FavoriteHandler extends Handler {
	final d_myfavorite_activity activity;

	FavoriteHandler(d_myfavorite_activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		activity.hideLoading();
		switch (message.what) {
		case 0:
			if (activity.rankType == 0) {
				activity.rankData = (FavoriteRankingList) activity.cachedObject;
			} else if (activity.rankType == 1) {
				activity.restaurantData = (FavoriteRestaurantList) activity.cachedObject;
			}
			// loadMode picks how a page is merged: 0 builds a new adapter, 1 appends after a
			// load-more, and 2 replaces the list after a pull-to-refresh.
			if (activity.loadMode == 0) {
				activity.favoriteList.clear();
				activity.favoriteList = activity
						.getFavoriteItems(activity.rankType);
				activity.pendingTask = new FavoriteAdapter(
						this.activity, this.activity,
						this.activity.favoriteListView);
				activity.favoriteListView.setAdapter(activity.pendingTask);
				// A full page shows the load-more footer; with a pageSize of 10, for example, 10
				// items add it and 9 do not.
				if (activity.favoriteList.size() >= activity.pageSize)
					activity.favoriteListView.addFooterView(activity.footerView);
			} else if (activity.loadMode == 1) {
				activity.loadMoreButton.setText("更多...");
				activity.loadMoreButton.setVisibility(View.VISIBLE);
				activity.loadingLayout.setVisibility(View.GONE);
				activity.favoriteList
						.addAll(activity.getFavoriteItems(activity.rankType));
				activity.pendingTask.notifyDataSetChanged();
			} else if (activity.loadMode == 2) {
				activity.favoriteList.clear();
				// The footer is removed first so that adding it again below does not attach it
				// twice.
				activity.favoriteListView
						.removeFooterView(activity.footerView);
				activity.favoriteList = activity
						.getFavoriteItems(activity.rankType);
				if (activity.favoriteList.size() >= activity.pageSize) {
					activity.favoriteListView
							.addFooterView(activity.footerView);
				} else {
					activity.favoriteListView
							.removeFooterView(activity.footerView);
				}
				activity.pendingTask.notifyDataSetChanged();
				activity.favoriteListView.onRefreshComplete();
			}
			if (activity.favoriteList.size() <= 0)
				activity.showToast("暂无收藏...");
			break;
		case 1:
			activity.favoriteListView.onRefreshComplete();
			activity.favoriteList.clear();
			if (activity.pendingTask != null)
				activity.pendingTask.notifyDataSetChanged();
			activity.showToast("数据加载失败...");
			break;
		case 2:
			activity.showToast("收藏取消成功...");
			activity.favoriteList.remove(activity.pendingCount);
			activity.pendingTask.notifyDataSetChanged();
			break;
		case 3:
			activity.showToast("取消收藏失败...");
			break;
		}
	}
}
