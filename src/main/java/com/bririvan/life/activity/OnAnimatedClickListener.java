/*
 * Starts the activity's shared zoom-out animation on the container when clicked. It also attaches
 * an OnAnimationEndListener, which swaps the container for the overlay when the animation ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class OnAnimatedClickListener implements View.OnClickListener {
    private final LinearLayout container;
    private final RelativeLayout overlay;
    final a_chihuo_main_activity activity;

    OnAnimatedClickListener(a_chihuo_main_activity a_chihuo_main_activity, LinearLayout linearlayout, RelativeLayout relativelayout) {
        activity = a_chihuo_main_activity;
        container = linearlayout;
        overlay = relativelayout;
    }

    @Override
    public final void onClick(View view) {
        container.startAnimation(activity.zoomOutAnimation);
        // The listener is replaced on every click because zoomOutAnimation is one object shared by
        // the activity's click listeners.
        activity.zoomOutAnimation.setAnimationListener(new OnAnimationEndListener(this, container, overlay));
    }
}
