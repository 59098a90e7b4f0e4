/*
 * Click listener that passes the activity, the title ImageView, action, type and the Article at
 * position type in areaList to a_chihuo_main_activity.toggleLove. The value type serves both as
 * the list index and as a separate argument.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.ImageView;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class ServiceTagClickListener implements View.OnClickListener {
	final a_chihuo_main_activity activity;
	private final ImageView title;
	private final int action;
	private final int type;
	private final ArrayList areaList;

	ServiceTagClickListener(a_chihuo_main_activity activity, ImageView title, int action, int type,
			ArrayList areaList) {
		this.activity = activity;
		this.title = title;
		this.action = action;
		this.type = type;
		this.areaList = areaList;
	}

	@Override
	public final void onClick(View view) {
		a_chihuo_main_activity.toggleLove(activity, title, action, type, (Article) areaList.get(type));
	}
}
