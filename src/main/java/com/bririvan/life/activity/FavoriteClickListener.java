/*
 * Toggles the favourite. With isLoved equal to 1 it removes the favourite, with any other value it
 * adds it, and before the detail loads it does nothing.
 */
package com.bririvan.life.activity;

import android.view.View;

final class FavoriteClickListener implements View.OnClickListener {
    final a_chihuo_otherdetail_activity activity;
    FavoriteClickListener(a_chihuo_otherdetail_activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        if (activity.restaurant != null) {
            if (activity.isLoved == 1) {
            	a_chihuo_otherdetail_activity.removeFavorite(activity);
            } else {
                a_chihuo_otherdetail_activity.addFavorite(activity);
            }
        }
    }
}
