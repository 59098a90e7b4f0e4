/*
 * Result callback for adding a favorite. With a non-zero status and a non-null FavoriteCreator it
 * shows a toast, switches the love button to love_on, adds one to loveCount and sends message 3 so
 * the handler redraws the counter.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.FavoriteCreator;
import com.bririvan.task.DispatchTask;

final class FavoriteAddCallback extends DispatchTask {
	final a_chihuo_restaurantdetail_activity activity;

	FavoriteAddCallback(a_chihuo_restaurantdetail_activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onResult(Object result, int statusCode) {
		if (statusCode != 0) {
			FavoriteCreator vo = (FavoriteCreator) result;
			if (vo != null) {
				Toast.makeText(appContext, "添加收藏成功！", Toast.LENGTH_SHORT).show();
				activity.loveButton.setBackgroundResource(R.drawable.love_on);
				activity.loveCount = activity.loveCount + 1;
				activity.handler.sendEmptyMessage(3);
				// Setting favorite to 1 makes the next tap in FavoriteClickListener2 call
				// removeFavorite instead of addFavorite.
				activity.favorite = 1;
			}
		}
	}
}
