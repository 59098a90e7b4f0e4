/*
 * Sets a loaded agent background image, scaled by scaleBitmap to ApiConfig.screenWidth, on the
 * list layout whose tag equals the URL. AgentListAdapter.getView creates one of these per row
 * request and tags agent_root with backgroundUrl first, so a row recycled to another URL is not
 * found and keeps its own background.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.BitmapCallback;

final class AgentLayoutImageCallback
    implements BitmapCallback
{

    final AgentListAdapter adapter;

    AgentLayoutImageCallback(AgentListAdapter agentlistadapter)
    {
        super();
        adapter = agentlistadapter;
    }

    public final void onBitmapLoaded(Bitmap bitmap, String s)
    {
        if(bitmap != null)
        {
            LinearLayout layout = (LinearLayout)adapter.activity.listView.findViewWithTag(s);
            if(layout != null)
            {
                // Must stay in step with the matching scaleBitmap call in AgentListAdapter.getView.
                layout.setBackgroundDrawable(new BitmapDrawable(b_channel_agent_activity.scaleBitmap(bitmap, ApiConfig.screenWidth)));
            }
        }
    }
}
