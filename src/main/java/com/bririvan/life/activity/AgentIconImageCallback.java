/*
 * Sets a loaded agent icon as the background of the ImageView in the activity's list whose tag
 * equals the URL. AgentListAdapter.getView tags each icon with its URL first, so a null bitmap, or
 * a row now tagged with another URL, is skipped.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bririvan.life.util.BitmapCallback;

final class AgentIconImageCallback
    implements BitmapCallback
{

    final AgentListAdapter adapter;

    AgentIconImageCallback(AgentListAdapter agentlistadapter)
    {
        super();
        adapter = agentlistadapter;
    }

    public final void onBitmapLoaded(Bitmap bitmap, String s)
    {
        if(bitmap != null)
        {
            ImageView view = (ImageView)adapter.activity.listView.findViewWithTag(s);
            if(view != null)
            {
                view.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
        }
    }
}
