/*
 * Starts a layout switch on click by playing the activity's shared zoomOutAnimation on the
 * RelativeLayout; a LayoutToggleAnimationListener then reveals the LinearLayout when it ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 布局切换点击监听器
 */
final class LayoutToggleClickListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
    private final RelativeLayout layout;
    private final LinearLayout nextLayout;

    LayoutToggleClickListener(a_chihuo_main_activity activity, RelativeLayout layout, LinearLayout nextLayout) {
        this.activity = activity;
        this.layout = layout;
        this.nextLayout = nextLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.startAnimation(this.activity.zoomOutAnimation);
        // Because the animation object is shared, this listener overrides any one attached by an
        // earlier switch.
        this.activity.zoomOutAnimation.setAnimationListener(new LayoutToggleAnimationListener(this, this.layout, this.nextLayout));
    }
}
