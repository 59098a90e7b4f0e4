/*
 * Starts the activity's zoom-out animation on the LinearLayout and attaches a
 * HideLayoutAnimationListener2 built from this listener and both layouts. It has the same shape as
 * ShowLayoutClickListener but uses a different end listener.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class SwapLayoutClickListener implements OnClickListener{

	  SwapLayoutClickListener(a_chihuo_main_activity a_chihuo_main_activity, LinearLayout areaLayout,
			RelativeLayout areaLayoutSlimmed) {
		  this.owner=a_chihuo_main_activity;
		  this.fromLayout=areaLayout;
		  this.toLayout=areaLayoutSlimmed;
	}
	  final a_chihuo_main_activity owner;
	  private final LinearLayout fromLayout;
	  private final RelativeLayout toLayout;


	  @Override
	  public final void onClick(View v) {
		  fromLayout.startAnimation(owner.zoomOutAnimation);
		  // This replaces any listener an earlier click left on the shared animation object.
		  owner.zoomOutAnimation.setAnimationListener(new HideLayoutAnimationListener2(this, fromLayout, toLayout));
	}

	}
