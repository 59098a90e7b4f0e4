/*
 * Binds the activity's agent list to rows of item_agent: text fields come straight from each
 * Agent, while the background and icon images go through ApiConfig.imageCache. For each image the
 * target view is tagged with its URL before loadAsync is called. A bitmap returned at once is
 * applied directly, and the two image callback classes later find the view by that tag. The
 * adapter reads activity.items on every call, so AgentListCallback can replace the list and then
 * call notifyDataSetChanged.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.model.Agent;

final class AgentListAdapter extends BaseAdapter
{
    final b_channel_agent_activity activity;

    AgentListAdapter(b_channel_agent_activity agentactivity)
    {
        super();
        activity = agentactivity;
    }

    public final int getCount()
    {
        return activity.items.size();
    }

    public final Object getItem(int i)
    {
        return activity.items.get(i);
    }

    /**
     * Ids are positions, so an id names a slot in the list, not a particular agent.
     */
    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        AgentItemHolder itemholder;
        // A null view means a fresh row: inflate it, look up every child once and keep them in the
        // holder tag; otherwise the holder from that earlier inflate is reused.
        if(view == null)
        {
            itemholder = new AgentItemHolder(activity);
            view = activity.inflater.inflate(R.layout.item_agent, null);
            itemholder.nameText = (TextView)view.findViewById(R.id.txt_name);
            itemholder.professionText = (TextView)view.findViewById(R.id.txt_profession);
            itemholder.layout = (LinearLayout)view.findViewById(R.id.agent_root);
            itemholder.icon = (ImageView)view.findViewById(R.id.image_icon);
            itemholder.birthdayText = (TextView)view.findViewById(R.id.txt_birthday);
            itemholder.schoolText = (TextView)view.findViewById(R.id.txt_school);
            itemholder.weiboText = (TextView)view.findViewById(R.id.txt_weibo);
            itemholder.aboutText = (TextView)view.findViewById(R.id.txt_about);
            view.setTag(itemholder);
        } else
        {
            itemholder = (AgentItemHolder)view.getTag();
        }
        Agent agent = (Agent)activity.items.get(i);
        itemholder.nameText.setText(agent.name);
        itemholder.professionText.setText(agent.profession);
        itemholder.birthdayText.setText(agent.birthday);
        itemholder.schoolText.setText(agent.school);
        itemholder.weiboText.setText(agent.weibo);
        itemholder.aboutText.setText(agent.about);
        String s = agent.backgroundUrl;
        itemholder.layout.setTag(s);
        // Cleared first so a recycled row does not keep the previous agent's background while this
        // one loads, or when it has no URL.
        itemholder.layout.setBackgroundDrawable(null);
        if(s != null && !"".equals(s))
        {
            Bitmap bitmap = ApiConfig.imageCache.loadAsync(activity, s, new AgentLayoutImageCallback(this));
            if(bitmap != null)
            {
                // A cached bitmap goes through scaleBitmap with ApiConfig.screenWidth, the same as
                // the callback path, so both paths look alike.
                itemholder.layout.setBackgroundDrawable(new BitmapDrawable(b_channel_agent_activity.scaleBitmap(bitmap, ApiConfig.screenWidth)));
            }
        }
        String s1 = agent.iconUrl;
        // The grey fill shows until an icon bitmap replaces it as background.
        itemholder.icon.setBackgroundColor(Color.parseColor("#474747"));
        itemholder.icon.setTag(s1);
        Bitmap iconbitmap = ApiConfig.imageCache.loadAsync(activity, s1, new AgentIconImageCallback(this));
        if(iconbitmap != null)
        {
            itemholder.icon.setBackgroundDrawable(new BitmapDrawable(iconbitmap));
        }
        return view;
    }
}
