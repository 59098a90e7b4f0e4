/*
 * Closes the channel agent activity with finish() on any click of the view it is attached to.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ChannelBackClickListener
    implements android.view.View.OnClickListener
{
    final b_channel_agent_activity activity;

    ChannelBackClickListener(b_channel_agent_activity agentactivity)
    {
        super();
        activity = agentactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
