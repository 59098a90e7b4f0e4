/*
 * Completes the swap begun by HideLayoutClickListener. When the zoom-out animation ends, it hides
 * the RelativeLayout, shows the LinearLayout and plays the activity's zoom-in animation on the
 * LinearLayout.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class HideLayoutAnimationListener implements Animation.AnimationListener{

	  HideLayoutAnimationListener(HideLayoutClickListener listener, RelativeLayout areaLayoutSlimmed,
			LinearLayout areaLayout) {
		  this.owner=listener;
		  this.fromLayout=areaLayoutSlimmed;
		  this.toLayout=areaLayout;
	}
    final HideLayoutClickListener owner;
    private final RelativeLayout fromLayout;
    private final LinearLayout toLayout;


	  @Override
	  public final void onAnimationEnd(Animation animation)
	{
		this.fromLayout.setVisibility(View.GONE);
		this.toLayout.setVisibility(View.VISIBLE);
		// The zoom-in animation is reached through the click listener's owner, the activity that
		// holds both shared animations.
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
