/*
 * Starts a switch back on click by running the activity's shared zoomOutAnimation on the
 * LinearLayout; a ReverseLayoutSwapAnimationListener then shows the RelativeLayout once it
 * finishes.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 反向布局切换动画点击监听器
 */
final class ReverseLayoutSwapClickListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
    private final LinearLayout layout;
    private final RelativeLayout nextLayout;

    ReverseLayoutSwapClickListener(a_chihuo_main_activity activity, LinearLayout layout, RelativeLayout nextLayout) {
        this.activity = activity;
        this.layout = layout;
        this.nextLayout = nextLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.startAnimation(this.activity.zoomOutAnimation);
        // The animation object is shared, so this call overrides whatever listener a previous
        // switch attached to it.
        this.activity.zoomOutAnimation.setAnimationListener(new ReverseLayoutSwapAnimationListener(this, this.layout, this.nextLayout));
    }
}
