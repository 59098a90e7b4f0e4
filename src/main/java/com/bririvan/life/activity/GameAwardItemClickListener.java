/*
 * Opens the award detail for a tapped round: the ScheduleBean's id goes into a Bundle under
 * interaction_id, and ActivityLauncher.startActivityById is called with 215.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ScheduleBean;

final class GameAwardItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final b_channel_gameawardsqilist_activity activity;

    GameAwardItemClickListener(b_channel_gameawardsqilist_activity awardlistactivity)
    {
        super();
        activity = awardlistactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Bundle bundle = new Bundle();
        // Position i indexes activity.items directly, so the list view must show that list in the
        // same order.
        bundle.putInt("interaction_id", ((ScheduleBean)activity.items.get(i)).id);
        ActivityLauncher.startActivityById(activity, 215, bundle);
    }
}
