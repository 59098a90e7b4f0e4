/*
 * Click handler that hands the article at the captured position to
 * a_chihuo_main_activity.shareItem.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

final class ItemRemoveClickListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
    private final ArrayList items;
    private final int position;

    ItemRemoveClickListener(a_chihuo_main_activity activity, ArrayList items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The list is read at click time, so the position must still be valid in it when the user
        // clicks.
        a_chihuo_main_activity.shareItem(this.activity, (Article) this.items.get(this.position));
    }
}
