/*
 * Records each new screen index on the activity and appends a load-more placeholder once the last
 * item is reached. After every change it also schedules the activity's two pending runnables.
 */
package com.bririvan.life.activity;

import android.widget.RelativeLayout;

import com.bririvan.custom.ui.OnIndexChangedListener;

/**
 * 页面切换监听器
 */
final class PageChangeListener implements OnIndexChangedListener {
    final a_chihuo_main_activity activity;

    PageChangeListener(a_chihuo_main_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndexChanged(int index) {
        this.activity.currentIndex = index;
        // With 10 items, index 9 inserts the placeholder at child position 10, provided autoLoad
        // is on and unusedFlagG is false; the flag set below blocks another insert while it stays
        // true.
        if (index == this.activity.items.size() - 1 && this.activity.autoLoad && !this.activity.unusedFlagG) {
            this.activity.container = a_chihuo_main_activity.buildPlaceholderLayout(this.activity, "点击加载更多", 4);
            ((RelativeLayout) this.activity.container.getChildAt(0)).setOnClickListener(new LoadMoreClickListener(this));
            this.activity.scrollLayout.addView(this.activity.container, this.activity.items.size());
            this.activity.unusedFlagG = true;
        }
        // These are posted on every index change, at 500 ms and 1500 ms.
        this.activity.uiHandler.postDelayed(this.activity.secondPendingRunnable, 500L);
        this.activity.uiHandler.postDelayed(this.activity.firstPendingRunnable, 1500L);
    }
}
