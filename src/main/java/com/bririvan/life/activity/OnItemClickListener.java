/*
 * On click, passes the activity, the bound ImageView, the group and position indices and the
 * Article at that position to a_chihuo_main_activity.toggleLove.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.ImageView;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class OnItemClickListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
    private final ImageView imageView;
    /**
     * group is only passed on to toggleLove; the list lookup uses position alone.
     */
    private final int group;
    private final int position;
    private final ArrayList items;

    OnItemClickListener(a_chihuo_main_activity a_chihuo_main_activity, ImageView imageview, int group,
            int position,ArrayList items) {
        this.activity = a_chihuo_main_activity;
        imageView = imageview;
        this.group = group;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
    	// The cast requires the list entry at position to be an Article when the click happens.
    	a_chihuo_main_activity.toggleLove(activity, imageView, group, position, (Article) items.get(position));
    }
}
