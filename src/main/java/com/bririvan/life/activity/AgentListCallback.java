/*
 * Handles the agent list request result. On success it swaps in the activity's agent list,
 * refreshes the adapter and advances the page counter; a null response shows a toast.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.AgentListResponse;
import com.bririvan.task.DispatchTask;

final class AgentListCallback extends DispatchTask
{

    final b_channel_agent_activity activity;

    AgentListCallback(b_channel_agent_activity agentactivity, Context context)
    {
        super(context);
        activity = agentactivity;
    }

    protected final void onResult(Object obj, int i)
    {
        // The else pairs with the inner null check, so a zero status does nothing at all. A new
        // result replaces items rather than adding to them.
        if(i != 0)
        if((obj = (AgentListResponse)obj) != null)
        {
            activity.items = ((AgentListResponse) (obj)).agents;
            activity.adapter.notifyDataSetChanged();
            b_channel_agent_activity agentactivity = activity;
            agentactivity.page = agentactivity.page + 1;
        } else
        {
            Toast.makeText(activity, "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5", Toast.LENGTH_SHORT).show();
        }
    }
}
