/*
 * Holds one agent row's views, looked up once when AgentListAdapter.getView inflates the row and
 * kept as its tag, so recycled rows reuse them without findViewById.
 */
package com.bririvan.life.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AgentItemHolder
{

    LinearLayout layout;
    ImageView icon;
    TextView aboutText;
    TextView birthdayText;
    TextView nameText;
    TextView professionText;
    TextView schoolText;
    TextView weiboText;
    final b_channel_agent_activity activity;

    AgentItemHolder(b_channel_agent_activity agentactivity)
    {
        super();
        activity = agentactivity;
    }
}
