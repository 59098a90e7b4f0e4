/*
 * Finishes a layout switch. When the activity's zoomOutAnimation ends on the outgoing
 * RelativeLayout, it hides that layout, shows the LinearLayout and plays zoomInAnimation on it.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 布局切换动画监听器
 */
final class LayoutFadeAnimationListener implements Animation.AnimationListener {
    final LayoutFadeClickListener parent;
    private final RelativeLayout layout;
    private final LinearLayout nextLayout;

    LayoutFadeAnimationListener(LayoutFadeClickListener parent, RelativeLayout layout, LinearLayout nextLayout) {
        this.parent = parent;
        this.layout = layout;
        this.nextLayout = nextLayout;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE frees the old layout's space before the new one appears, and
        // doing this only at animation end keeps the zoom-out visible.
        this.layout.setVisibility(View.GONE);
        this.nextLayout.setVisibility(View.VISIBLE);
        this.nextLayout.startAnimation(this.parent.activity.zoomInAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
