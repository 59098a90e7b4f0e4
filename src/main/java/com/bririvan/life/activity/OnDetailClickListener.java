/*
 * On click, looks up the Article at a fixed position in the item list and passes it, with the
 * activity, to a_chihuo_main_activity.openItem.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class OnDetailClickListener implements View.OnClickListener {
	private final ArrayList items;
	private final int position;
	final a_chihuo_main_activity activity;
	OnDetailClickListener(a_chihuo_main_activity a_chihuo_main_activity, ArrayList items, int position){
		this.activity = a_chihuo_main_activity;
		this.items = items;
		this.position = position;
	} 
    @Override
    public final void onClick(View view) {
    	// The list reference is read at click time, so it must still hold an Article at this
    	// position.
    	a_chihuo_main_activity.openItem(activity, (Article) items.get(position));
    }
}
