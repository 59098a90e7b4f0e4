/*
 * Lists messages from ItemInfo items, each row showing a title and a date. Rows are reused through
 * MessageViewHolder. getView casts the item, finds or creates the holder, sets the title from name
 * and formats time with the pattern yyyy年MM月dd日.
 */
package com.bririvan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.life.activity.R;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.ItemInfo;

import java.util.List;

public final class MessageAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;
    
    public MessageAdapter(Activity activity, List items) {
        this.items = items;
        this.inflater = activity.getLayoutInflater();
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	// The cast happens before recycling, so any element that is not an ItemInfo fails at once
    	// with ClassCastException.
    	ItemInfo thisItem = (ItemInfo) items.get(position);
    	MessageViewHolder holder;
    	if(convertView == null) {
    		convertView = inflater.inflate(R.layout.d_message_item,null);
    		holder = new MessageViewHolder(this);
    		holder.titleView = (TextView)convertView.findViewById(R.id.messagetitle);
    		holder.timeView = (TextView)convertView.findViewById(R.id.messagetime);
    		convertView.setTag(holder);
    	}else{
    		holder = (MessageViewHolder)convertView.getTag();
    	}
    	holder.titleView.setText(thisItem.name);
    	// Only a positive time is formatted; zero or negative clears timeView.
    	if(thisItem.time > 0L){
    		String timeDesp = CommonUtils.formatTimestamp(Long.valueOf(thisItem.time),"yyyy年MM月dd日");
    		holder.timeView.setText(timeDesp);
    	}else{
    		// Clearing is needed because a recycled row may still show an earlier item's date.
    		holder.timeView.setText("");
    	}
        return convertView;
    }

}
