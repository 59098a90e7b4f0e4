/*
 * Finishes the detail-to-summary swap once the detail's zoom-out ends. It hides the detail panel,
 * shows the summary and zooms the summary in; start and repeat events are ignored.
 */
package com.bririvan.life.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.View;

final class AnimateOutListener implements Animation.AnimationListener {
    final AnimateOutClickListener parent;
    private final RelativeLayout detailLayout;
    private final LinearLayout summaryLayout;

    AnimateOutListener(AnimateOutClickListener parent, RelativeLayout detailLayout, LinearLayout summaryLayout) {
        this.parent = parent;
        this.detailLayout = detailLayout;
        this.summaryLayout = summaryLayout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE frees the detail panel's layout space so the summary can take it again.
        this.detailLayout.setVisibility(View.GONE);
        this.summaryLayout.setVisibility(View.VISIBLE);
        // The zoom-in animation comes from the activity through the parent click listener, which
        // is why the parent reference is kept.
        this.summaryLayout.startAnimation(this.parent.activity.zoomInAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
