/*
 * Handles a click on one image in a list row. It fetches the Article stored at index in the shared
 * items list and hands it, together with the ImageView, position and index, to
 * a_chihuo_main_activity.toggleLove.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.ImageView;

import com.bririvan.model.Article;

import java.util.ArrayList;

/**
 * 图片点击监听器
 */
final class ImageViewerClickListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
    private final ImageView imageView;
    private final int position;
    private final int index;
    private final ArrayList items;

    ImageViewerClickListener(a_chihuo_main_activity activity, ImageView imageView, int position, int index, ArrayList items) {
        this.activity = activity;
        this.imageView = imageView;
        this.position = position;
        this.index = index;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        // The lookup happens on each click rather than at construction, so the current list
        // contents are used; an out-of-range index throws.
        a_chihuo_main_activity.toggleLove(this.activity, this.imageView, this.position, this.index, (Article) this.items.get(this.index));
    }
}
