/*
 * Swaps the detail panel back to the summary panel on a click. The detail zooms out, and a
 * listener on the activity's shared zoom-out animation completes the swap when that animation
 * ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class AnimateOutClickListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
    private final RelativeLayout detailLayout;
    private final LinearLayout summaryLayout;

    AnimateOutClickListener(a_chihuo_main_activity activity, RelativeLayout detailLayout, LinearLayout summaryLayout) {
        this.activity = activity;
        this.detailLayout = detailLayout;
        this.summaryLayout = summaryLayout;
    }

    @Override
    public final void onClick(View v) {
        this.detailLayout.startAnimation(this.activity.zoomOutAnimation);
        // This replaces whatever listener the shared zoom-out animation held, including one set by
        // the opposite swap. Setting it right after the start works because only the end event
        // matters.
        this.activity.zoomOutAnimation.setAnimationListener(new AnimateOutListener(this, this.detailLayout, this.summaryLayout));
    }
}
