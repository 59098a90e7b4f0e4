/*
 * Click handler that keeps the activity, an ImageView, a position and an index into a request
 * list. On click it passes them, with the Article at that index, to
 * a_chihuo_main_activity.toggleLove.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.ImageView;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class ItemClickListener implements View.OnClickListener {
	
	ItemClickListener(a_chihuo_main_activity activity, ImageView imageView, int position, int checkPosition, ArrayList reqData) {
		this.mainActivity = activity;
		this.imageView = imageView;
		this.position = position;
		this.checkPosition = checkPosition;
		this.reqData = reqData;
	}

	@Override
	public final void onClick(View v) {
		// The list is read at click time, so the element at checkPosition when tapped is the one
		// used, and it must be an Article for the cast.
		a_chihuo_main_activity.toggleLove(mainActivity, imageView, position, checkPosition, (Article)reqData.get(checkPosition));
	}

	final a_chihuo_main_activity mainActivity;
	private final ImageView imageView;
	private final int position;
	private final int checkPosition;
	private final ArrayList reqData;
}
