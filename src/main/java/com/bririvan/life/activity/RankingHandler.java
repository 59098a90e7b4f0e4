/*
 * Handles RankingLoadThread results on the handler's thread. It first hides the loading indicator
 * for every message. What 0 installs a new RankingAdapter, and 1, 3 and 5 show failure toasts.
 * What 2 and 4 apply a successful unfavorite or favorite to the rankingData entry at
 * activity.position and refresh the list.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

final class RankingHandler extends Handler {
	
	final a_chihuo_rankinglist_activity activity;

	RankingHandler(a_chihuo_rankinglist_activity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		activity.hideLoading();

		switch (msg.what) {

		case 0:
			// Cases 2 and 4 call notifyDataSetChanged on the adapter created here, so a what-0
			// message must have been handled before them.
			activity.adapter = new RankingAdapter(activity);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 1:
			activity.showToast("数据读取失败，请重试...");
			break;
		case 2:
			activity.showToast("取消收藏成功...");
			// The local change follows the server result: for example, a favoriteTotal of 12
			// becomes 11 with isFav 0, and the rebound row shows the empty heart.
			activity.rankingData.get(activity.position).isFav = 0;
			activity.rankingData.get(activity.position).favoriteTotal = activity.rankingData
					.get(activity.position).favoriteTotal - 1;
			activity.adapter.notifyDataSetChanged();
			break;
		case 3:
			activity.showToast("取消收藏失败,请重试...");
			break;
		case 4:
			activity.showToast("收藏成功...");
			activity.rankingData.get(activity.position).isFav = 1;
			activity.rankingData.get(activity.position).favoriteTotal = activity.rankingData
					.get(activity.position).favoriteTotal + 1;
			activity.adapter.notifyDataSetChanged();
			break;
		case 5:
			activity.showToast("收藏失败，请重试...");
			break;
		default:
			break;
		}
	}
}
