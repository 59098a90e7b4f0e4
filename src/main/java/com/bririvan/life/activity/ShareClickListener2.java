/*
 * Click handler for a row's share button. It passes the list activity and the row's plan to the
 * activity's static showItemDialog helper.
 */
package com.bririvan.life.activity;

import android.view.View;

import com.bririvan.model.TravelPlan;

final class ShareClickListener2 implements View.OnClickListener {
    private final TravelPlan restaurant;
    final RestaurantListAdapter adapter;

    ShareClickListener2(RestaurantListAdapter adapter, TravelPlan restaurant) {
        this.adapter = adapter;
        this.restaurant = restaurant;
    }

    @Override
    public final void onClick(View paramView) {
        c_search_resultlist_activity.showItemDialog(this.adapter.activity, this.restaurant);
    }
}
