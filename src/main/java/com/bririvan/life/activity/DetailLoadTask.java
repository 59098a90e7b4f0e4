/*
 * Handles the detail reply. A non-zero code with a non-null result stores it as the activity's
 * restaurant, copies its isFav flag into isLoved, sets the heart image and calls showRestaurant.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.task.DispatchTask;

final class DetailLoadTask extends DispatchTask {
    final a_chihuo_otherdetail_activity activity;
    DetailLoadTask(a_chihuo_otherdetail_activity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    protected final void onResult(Object result, int code) {
        if (code != 0) {
            RestaurantDetail detail = (RestaurantDetail)result;
            if (detail != null) {
                activity.restaurant = detail;
                activity.isLoved = activity.restaurant.isFav;
                // Only the values 1 and 0 change the image; any other isFav value keeps the
                // button's current background.
                if (activity.isLoved == 1) {
                    activity.loveButton.setBackgroundResource(R.drawable.love_on);
                } else if (activity.isLoved == 0) {
                    activity.loveButton.setBackgroundResource(R.drawable.love);
                }
                activity.showRestaurant();
            }
        }
    }
}
