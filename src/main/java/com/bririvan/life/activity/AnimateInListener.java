/*
 * Finishes the summary-to-detail swap once the summary's zoom-out ends. It hides the summary,
 * shows the detail panel and zooms the detail panel in; start and repeat events are ignored.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class AnimateInListener implements Animation.AnimationListener {
    final AnimateInClickListener parent;
    private final LinearLayout summaryLayout;
    private final RelativeLayout detailLayout;

    AnimateInListener(AnimateInClickListener parent, LinearLayout summaryLayout, RelativeLayout detailLayout) {
        this.parent = parent;
        this.summaryLayout = summaryLayout;
        this.detailLayout = detailLayout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE, not INVISIBLE, so the summary stops taking layout space and the detail panel can
        // fill it.
        this.summaryLayout.setVisibility(View.GONE);
        this.detailLayout.setVisibility(View.VISIBLE);
        // The zoom-in animation is reached through the parent click listener's activity, which is
        // why the parent reference is kept.
        this.detailLayout.startAnimation(this.parent.activity.zoomInAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
