/*
 * Completes the zoom transition started by OnFilterClickListener, in the same way as
 * OnAnimationEndListener but tied to the filter click's parent; the empty repeat and start
 * callbacks exist only to satisfy Animation.AnimationListener.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

/**
 * At the end of the zoom-out the container becomes View.GONE and the overlay becomes
 * View.VISIBLE before it zooms in.
 */
final class OnFilterAnimationEndListener implements Animation.AnimationListener {
	private final LinearLayout container;
	private final RelativeLayout overlay;
	/**
	 * Used only to reach the activity's shared zoomInAnimation when the animation ends.
	 */
	final OnFilterClickListener parent;
	OnFilterAnimationEndListener(OnFilterClickListener onfilterclicklistener, LinearLayout linearlayout, RelativeLayout relativelayout){
		this.parent = onfilterclicklistener;
		this.container = linearlayout;
		this.overlay = relativelayout;
	}
    @Override
    public final void onAnimationEnd(Animation animation) {
        container.setVisibility(View.GONE);
        overlay.setVisibility(View.VISIBLE);
        // The overlay is made visible before its animation starts, so the zoom-in is actually
        // drawn.
        overlay.startAnimation(parent.activity.zoomInAnimation);
    }
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
