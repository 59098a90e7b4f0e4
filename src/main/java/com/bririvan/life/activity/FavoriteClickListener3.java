/*
 * Click handler for a row's heart button. It chooses between the list activity's two static
 * helpers by the plan's isPublic flag and passes each the activity, the row position and the plan.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.TravelPlan;

final class FavoriteClickListener3 implements View.OnClickListener {
    final RestaurantListAdapter adapter;
    private final TravelPlan restaurant;
    /**
     * Index the row had when getView bound this listener; it is passed on unchanged to whichever
     * helper runs.
     */
    private final int position;

    FavoriteClickListener3(RestaurantListAdapter paramRestaurantListAdapter, TravelPlan paramRestaurant, int paramInt) {
        this.adapter = paramRestaurantListAdapter;
        this.restaurant = paramRestaurant;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View v) {
        // false adds a favourite and true removes it; the flag itself is left unchanged
        // here.
        if (!this.restaurant.isPublic) {
            c_search_resultlist_activity.favoriteItem(this.adapter.activity, this.position, this.restaurant);
        } else {
            c_search_resultlist_activity.likeItem(this.adapter.activity, this.position, this.restaurant);
        }
    }
}
