/*
 * Calls the activity's toggleLove with the captured image view, both indexes and the article read
 * from items at click time.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class ImageExpandClickListener implements OnClickListener{

	ImageExpandClickListener(a_chihuo_main_activity activity, ImageView expandView, int j,
			int k, ArrayList<Article> items) {
		this.activity=activity;
		this.imageView=expandView;
		this.groupIndex=j;
		this.itemIndex=k;
		this.items=items;
	}
	final a_chihuo_main_activity activity;
	private final ImageView imageView;
	private final int groupIndex;
	private final int itemIndex;
	private final ArrayList items;
	@Override
	public final void onClick(View v) {
	    // The article is picked by itemIndex, not groupIndex, so itemIndex must still be a valid
	    // position in items when the click happens.
	    a_chihuo_main_activity.toggleLove(activity,imageView,groupIndex,itemIndex, ( Article)items.get(itemIndex));
	}

	}
