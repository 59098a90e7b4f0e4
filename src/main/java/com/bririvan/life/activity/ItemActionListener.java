/*
 * Click handler for an article's heart icon. It passes the icon, the group and child indexes and
 * the article to the activity's toggleLove.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.ImageView;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class ItemActionListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
    private final int childIndex;
    private final ImageView iconView;
    private final ArrayList items;
    private final int groupIndex;

    ItemActionListener(a_chihuo_main_activity activity, ImageView iconView, int groupIndex, int childIndex, ArrayList items) {
        this.activity = activity;
        this.iconView = iconView;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        // The article is looked up at click time in the list captured when the row was bound. It
        // is indexed by childIndex, so that list must be the group's own child list.
        a_chihuo_main_activity.toggleLove(this.activity, this.iconView, this.groupIndex, this.childIndex, (Article) this.items.get(this.childIndex));
    }
}
