/*
 * Background worker for the favorites screen that either fetches one page of favorites or removes
 * one favorite, then reports to activity.handler. loadState 0 fetches a page for the current
 * rankType into cachedObject, and loadState 1 removes the item at pendingCount. The handler reads
 * cachedObject and pendingCount after the message arrives, so both fields are shared with the UI
 * thread.
 */
package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.FavoriteDestroyer;
import com.bririvan.life.model.FavoriteRankingList;
import com.bririvan.life.model.FavoriteRestaurantList;
import com.bririvan.model.ImageBean;
import com.bririvan.model.RecordBean;

final class FavoriteLoadThread extends Thread {
	final d_myfavorite_activity activity;

	FavoriteLoadThread(d_myfavorite_activity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message message = activity.handler.obtainMessage();
		FavoriteDestroyer destroyResult;
		switch (activity.loadState) {
		default:
			break;
		case 0:
			if (activity.rankType == 0) {
				activity.cachedObject = FavoriteRankingList
						.fetchFavoriteRankings(ApiConfig.loginUserId,
								activity.pageIndex, activity.pageSize);
			} else if (activity.rankType == 1) {
				activity.cachedObject = FavoriteRestaurantList
						.fetchFavoriteRestaurants(ApiConfig.loginUserId,
								activity.pageIndex, activity.pageSize);
			}
			// A null fetch result sends 1, which FavoriteHandler handles as a failed load.
			if (activity.cachedObject != null) {
				message.what = 0;
			} else {
				message.what = 1;
			}
			break;
		case 1:
			destroyResult = null;
			// Rankings pass the record id as the third argument and restaurants pass the image id
			// as the fourth; the slot that is not used is 0.
			if (activity.rankType == 0) {
				RecordBean record = (RecordBean) this.activity.favoriteList.get(activity.pendingCount);
				destroyResult = FavoriteDestroyer.destroyFavorite(0,
						ApiConfig.loginUserId, record.id, 0);
			} else if (this.activity.rankType == 1) {
				ImageBean image = (ImageBean) this.activity.favoriteList.get(activity.pendingCount);
				destroyResult = FavoriteDestroyer.destroyFavorite(0,
						ApiConfig.loginUserId, 0, image.id);
			}
			if (destroyResult != null) {
				message.what = 2;
			} else {
				message.what = 3;
			}
			break;
		}
		this.activity.handler.sendMessage(message);
	}
}
