/*
 * Shows a ranking list built from StatsBean items. Each row has a 1-based rank with a name, a time
 * value and a price difference. Rows are reused through GameCheckRankViewHolder, and all text is
 * rebuilt on every bind so recycled rows show only the current item.
 */
package com.bririvan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.life.activity.R;
import com.bririvan.model.StatsBean;

import java.util.List;

/**
 * 类GameCheckRankAdapter       
 */
public final class GameCheckRankAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;
    
    public GameCheckRankAdapter(Context context, List items) {
    	this.inflater = LayoutInflater.from(context);
        this.items = items;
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
    	GameCheckRankViewHolder holder;
    	if(convertView == null){
    		convertView = inflater.inflate(R.layout.gamecheckrank_item, null);
    		holder = new GameCheckRankViewHolder(this);
    		holder.nameView = (TextView)convertView.findViewById(R.id.gamecheckrankusername);
    		holder.timeView = (TextView)convertView.findViewById(R.id.gamecheckranktime);
    		holder.diffView = (TextView)convertView.findViewById(R.id.gamecheckrankdispaity);
    		convertView.setTag(holder);
    	}else{
    		holder = (GameCheckRankViewHolder)convertView.getTag();
    	}
    	
    	StatsBean item = (StatsBean) getItem(position);
    	// Rank is position+1, so position 0 with type "A" shows "1.A".
    	holder.nameView.setText((position+1)+"."+item.type);
    	// The timestamp is printed as its raw number, with no date formatting.
    	holder.timeView.setText(""+item.timestamp);
    	// A position value of 5 gives "相差5元".
    	holder.diffView.setText("相差"+item.position+"元");
        return convertView;
    }
}
