/*
 * On click, takes the Article at the stored position of the list and hands it, with the activity,
 * to a_chihuo_main_activity.shareItem.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class OnSortClickListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
	private final ArrayList items;
	private final int position;
	OnSortClickListener(a_chihuo_main_activity a_chihuo_main_activity, ArrayList items, int position) {
		this.activity = a_chihuo_main_activity;
		this.items = items;
		this.position = position;
	} 
    @Override
    public final void onClick(View view) { 
    	// The cast requires the list entry at position to be an Article.
    	a_chihuo_main_activity.shareItem(activity, (Article) items.get(position));
    }
}
