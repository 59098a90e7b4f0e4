/*
 * Result callback for removing a favorite. With a non-zero status and a non-null FavoriteDestroyer
 * it shows a toast, switches the love button back to love, takes one from loveCount and sends
 * message 3 to redraw the counter.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.FavoriteDestroyer;
import com.bririvan.task.DispatchTask;

final class FavoriteRemoveCallback extends DispatchTask {
	final a_chihuo_restaurantdetail_activity activity;

	FavoriteRemoveCallback(a_chihuo_restaurantdetail_activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onResult(Object result, int statusCode) {
		if (statusCode != 0) {
			FavoriteDestroyer vo = (FavoriteDestroyer) result;
			if (vo != null) {
				Toast.makeText(appContext, "取消收藏成功！", Toast.LENGTH_SHORT).show();
				activity.loveButton.setBackgroundResource(R.drawable.love);
				activity.loveCount = activity.loveCount - 1;
				activity.handler.sendEmptyMessage(3);
				// Setting favorite to 0 makes the next tap in FavoriteClickListener2 call
				// addFavorite again.
				activity.favorite = 0;
			}
		}
	}
}
