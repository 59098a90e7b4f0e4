/*
 * Opens screen 105 for the tapped entry, passing that entry's code as restaurant_id.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ResultList;

final class RestaurantItemClickListener implements AdapterView.OnItemClickListener {
    final a_chihuo_otherdetail_activity activity;
    RestaurantItemClickListener(a_chihuo_otherdetail_activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle data = new Bundle();
        // position indexes dataList directly, so the list's adapter must present dataList in the
        // same order, one row per element.
        data.putInt("restaurant_id", ((ResultList) activity.dataList.get(position)).code);
        ActivityLauncher.startActivityById(activity.context, 105, data);
    }
}
