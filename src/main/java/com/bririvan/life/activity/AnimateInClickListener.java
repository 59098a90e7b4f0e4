/*
 * Swaps the summary panel for the detail panel on a click. The summary zooms out, and a listener
 * on the activity's shared zoom-out animation finishes the swap when that animation ends.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class AnimateInClickListener implements View.OnClickListener {
    final a_chihuo_main_activity activity;
    private final RelativeLayout detailLayout;
    private final LinearLayout summaryLayout;

    AnimateInClickListener(a_chihuo_main_activity activity, LinearLayout summaryLayout, RelativeLayout detailLayout) {
        this.activity = activity;
        this.summaryLayout = summaryLayout;
        this.detailLayout = detailLayout;
    }

    @Override
    public final void onClick(View v) {
        this.summaryLayout.startAnimation(this.activity.zoomOutAnimation);
        // The shared animation keeps a single listener, so this replaces any listener that an
        // earlier click installed. Setting it just after the start still works, because the
        // listener only acts when the animation ends.
        this.activity.zoomOutAnimation.setAnimationListener(new AnimateInListener(this, this.summaryLayout, this.detailLayout));
    }
}
