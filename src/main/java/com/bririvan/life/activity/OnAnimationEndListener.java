/*
 * Finishes the zoom transition begun by OnAnimatedClickListener: it holds the same container and
 * overlay and reaches the activity's zoomInAnimation through that parent listener.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

/**
 * When the zoom-out ends, the container is hidden and the overlay is shown and zoomed in.
 */
final class OnAnimationEndListener implements Animation.AnimationListener {
	private final LinearLayout container;
	private final RelativeLayout overlay;
	/**
	 * Kept only to reach parent.activity.zoomInAnimation when the animation ends.
	 */
	final OnAnimatedClickListener parent;
	OnAnimationEndListener(OnAnimatedClickListener onAnimatedClickListener, LinearLayout linearlayout, RelativeLayout relativelayout){
		this.parent = onAnimatedClickListener;
		this.container = linearlayout;
		this.overlay = relativelayout;
	} 
    @Override
    public final void onAnimationEnd(Animation animation) {
    	// GONE, unlike INVISIBLE, also frees the container's space in the layout, so the overlay
    	// can take it.
    	container.setVisibility(View.GONE);
        overlay.setVisibility(View.VISIBLE);
        overlay.startAnimation(parent.activity.zoomInAnimation);
    }
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
