/*
 * Background thread that runs one favorite request, chosen by activity.requestType, for the
 * activity's userId and restaurantId, then posts the outcome to activity.handler. Type 1 removes a
 * favorite and sends 2 when the result is non-null or 3 otherwise; type 2 adds one and sends 4 or
 * 5.
 */
package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.model.FavoriteCreator;
import com.bririvan.life.model.FavoriteDestroyer;

public final class RankingLoadThread extends Thread {
	
	final a_chihuo_rankinglist_activity activity;

	public RankingLoadThread(a_chihuo_rankinglist_activity activity) {
		this.activity = activity;
	}
	
	public void run() {
		// The message comes from the handler, so sendMessage delivers it to RankingHandler on that
		// handler's thread.
		Message msg = activity.handler.obtainMessage();

		// 1:取消收藏 2:添加收藏
		switch (activity.requestType) {

		case 1:
			if (FavoriteDestroyer.destroyFavorite(0,
					activity.userId, 0, activity.restaurantId) != null) {
				msg.what = 2;
			} else {
				msg.what = 3;
			}

			break;
		case 2:
			if (FavoriteCreator.createFavorite(activity.userId,
					0, activity.restaurantId) != null) {
				msg.what = 4;

			} else {
				msg.what = 5;
			}

			break;

		// Any other requestType leaves what at 0, and RankingHandler treats 0 as "rebuild the list
		// adapter".
		default:
			break;
		}

		this.activity.handler.sendMessage(msg);
	}
}
