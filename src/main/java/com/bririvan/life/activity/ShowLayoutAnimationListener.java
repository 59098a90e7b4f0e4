/*
 * Completes the swap begun by ShowLayoutClickListener, in the opposite direction to
 * HideLayoutAnimationListener. When the zoom-out animation ends, it hides the LinearLayout, shows
 * the RelativeLayout and plays the activity's zoom-in animation on the RelativeLayout.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class ShowLayoutAnimationListener implements Animation.AnimationListener{

	  ShowLayoutAnimationListener(ShowLayoutClickListener showLayoutClickListener, LinearLayout areaLayout,
			RelativeLayout areaLayoutSlimmed) {
		  this.owner=showLayoutClickListener;
		  this.fromLayout=areaLayout;
		  this.toLayout=areaLayoutSlimmed;
	}
    final ShowLayoutClickListener owner;
    private final LinearLayout fromLayout;
    private final RelativeLayout toLayout;
	  @Override
	  public final void onAnimationEnd(Animation animation)
	{
		this.fromLayout.setVisibility(View.GONE);
		this.toLayout.setVisibility(View.VISIBLE);
		// owner.owner is the activity that holds both shared animations.
		this.toLayout.startAnimation(owner.owner.zoomInAnimation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}

}
