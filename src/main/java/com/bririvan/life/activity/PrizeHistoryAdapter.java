/*
 * Lists award rounds as rows of b_channel_gameawardsqi_item, each with a round title, a formatted
 * date and a weekday. The adapter reads only the list passed to its constructor, using the awards
 * activity just for resources and the host activity for its inflater.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.ScheduleBean;

import java.util.List;

public final class PrizeHistoryAdapter extends BaseAdapter
{
    final b_channel_gameawardsqilist_activity activity;

    /**
     * Keeps the given list object itself, so later changes to that list show after
     * notifyDataSetChanged.
     */
    public PrizeHistoryAdapter(b_channel_gameawardsqilist_activity awardlistactivity, Activity hostactivity, List list)
    {
        super();
        activity = awardlistactivity;
        inflater = hostactivity.getLayoutInflater();
        items = list;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ScheduleBean schedulebean = (ScheduleBean)items.get(i);
        PrizeHistoryItemHolder itemholder;
        if(view == null)
        {
            view = inflater.inflate(R.layout.b_channel_gameawardsqi_item, null);
            itemholder = new PrizeHistoryItemHolder(this);
            itemholder.titleText = (TextView)view.findViewById(R.id.gamegetprizeqitemqi_txt);
            itemholder.dateText = (TextView)view.findViewById(R.id.gamegetprizeqitemtime_txt);
            itemholder.weekText = (TextView)view.findViewById(R.id.gamegetprizeqitemweek_txt);
            view.setTag(itemholder);
        } else
        {
            itemholder = (PrizeHistoryItemHolder)view.getTag();
        }
        // The title wraps schedulebean.height in a fixed prefix and suffix; a height of 12 puts 12
        // between them.
        itemholder.titleText.setText((new StringBuilder()).append("\u7B2C").append(schedulebean.height).append("\u671F").toString());
        // With a timestamp of 0 or below, the date and weekday texts are cleared.
        if(schedulebean.timestamp > 0L)
        {
            // The weekday is derived from the formatted string s, not from the timestamp, so
            // changing this pattern changes what getChineseWeekday receives.
            String s = CommonUtils.formatTimestamp(Long.valueOf(schedulebean.timestamp), "yyyy\u5E74MM\u6708dd\u65E5");
            itemholder.dateText.setText(s);
            itemholder.weekText.setText(CommonUtils.getChineseWeekday(s));
        } else
        {
            itemholder.dateText.setText("");
            itemholder.weekText.setText("");
        }
        // Reapplied on every call, recycled rows included.
        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ranklist_bg));
        return view;
    }

    private LayoutInflater inflater;
    private List items;
}
