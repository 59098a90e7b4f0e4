/*
 * On click, zooms the container out with the activity's shared animation and registers an
 * OnFilterAnimationEndListener, which hides the container and zooms the overlay in when the
 * animation ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class OnFilterClickListener implements View.OnClickListener {
   private final LinearLayout container;
   private final RelativeLayout overlay;
   final a_chihuo_main_activity activity;

    OnFilterClickListener(a_chihuo_main_activity a_chihuo_main_activity, LinearLayout linearlayout, RelativeLayout relativelayout) {
        activity = a_chihuo_main_activity;
        container = linearlayout;
        overlay = relativelayout;
    }

    @Override
    public final void onClick(View view) {
        container.startAnimation(activity.zoomOutAnimation);
        // Because the animation object is shared, this replaces any listener set by an earlier
        // click or by OnAnimatedClickListener.
        activity.zoomOutAnimation.setAnimationListener(new OnFilterAnimationEndListener(this, container, overlay));
    }
}
