/*
 * Finishes a switch in the reverse direction. When zoomOutAnimation ends on the outgoing
 * LinearLayout, it hides that layout, shows the RelativeLayout and plays the activity's
 * zoomInAnimation on it.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 反向布局切换动画监听器
 */
final class ReverseLayoutFadeAnimationListener implements Animation.AnimationListener {
    final ReverseLayoutFadeClickListener parent;
    private final LinearLayout layout;
    private final RelativeLayout nextLayout;

    ReverseLayoutFadeAnimationListener(ReverseLayoutFadeClickListener parent, LinearLayout layout, RelativeLayout nextLayout) {
        this.parent = parent;
        this.layout = layout;
        this.nextLayout = nextLayout;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE frees the old layout's space. It is applied only after the
        // zoom-out ends, so that animation stays visible to the end.
        this.layout.setVisibility(View.GONE);
        this.nextLayout.setVisibility(View.VISIBLE);
        this.nextLayout.startAnimation(this.parent.activity.zoomInAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
