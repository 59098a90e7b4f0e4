/*
 * On click, takes the Article at position from the shared items list and passes it, with the
 * activity, to a_chihuo_main_activity.openItem.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * 文章项点击监听器
 */
final class ItemOpenClickListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
    private final ArrayList items;
    private final int position;

    ItemOpenClickListener(a_chihuo_main_activity activity, ArrayList items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The list is read only when clicked, so the element at position at that moment is opened;
        // an out-of-range position throws.
        a_chihuo_main_activity.openItem(this.activity, (Article) this.items.get(this.position));
    }
}
