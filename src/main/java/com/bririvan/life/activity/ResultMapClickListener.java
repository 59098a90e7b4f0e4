package com.bririvan.life.activity;

import android.view.View;

/**
 * Sends every click on its view to c_search_resultmap_activity.startLocating for the activity it was
 * built with.
 */
final class ResultMapClickListener implements View.OnClickListener {
    final c_search_resultmap_activity activity;

    ResultMapClickListener(c_search_resultmap_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        c_search_resultmap_activity.startLocating(activity);
    }
}
