/*
 * On click, calls a_chihuo_main_activity.loadPage for the scroll layout's current screen, reaching
 * the activity through the owning PageChangeListener.
 */
package com.bririvan.life.activity;

import android.view.View;

/**
 * 加载更多按钮点击监听器
 */
final class LoadMoreClickListener implements View.OnClickListener {
    final PageChangeListener parent;

    LoadMoreClickListener(PageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        a_chihuo_main_activity.loadPage(this.parent.activity, this.parent.activity.scrollLayout.getCurrentScreen());
    }
}
