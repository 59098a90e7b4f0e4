/*
 * Grid tap handler on the group-dinner screen. It records the tapped theme as the default and asks
 * the activity to mark that cell as selected.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ChannelItem;

final class DinnerItemClickListener implements AdapterView.OnItemClickListener {
    final a_chihuo_groupdinner_activity activity;

    DinnerItemClickListener(a_chihuo_groupdinner_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The position indexes themeList directly, so the grid must show themeList in the same
        // order.
        activity.defaultTheme = (ChannelItem) activity.themeList.get(position);
        a_chihuo_groupdinner_activity.selectItem(this.activity, adapter, position, true);
    }
}
