/*
 * Renders a rank list the same way as GameCheckRankAdapter, but on the gamerank_item layout with
 * its own view ids and with the inflater of the given Activity. Each StatsBean becomes a 1-based
 * rank with a name, a raw timestamp number and a difference text. Rows are recycled via
 * GameRankViewHolder.
 */
package com.bririvan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.life.activity.R;
import com.bririvan.model.StatsBean;

import java.util.List;

/**
 * 类GameRankAdapter       
 */
public final class GameRankAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;
    
    public GameRankAdapter(Activity activity, List items) {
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
    	// Fetched before the recycling branch; the cast requires StatsBean elements.
    	StatsBean bean = (StatsBean) items.get(position);
    	GameRankViewHolder holder;
    	if(convertView == null) {
    		convertView = inflater.inflate(R.layout.gamerank_item, null);
    		holder = new GameRankViewHolder(this);
    		holder.nameView = (TextView)convertView.findViewById(R.id.gamerankusername);
    		holder.timeView = (TextView)convertView.findViewById(R.id.gameranktime);
    		holder.diffView = (TextView)convertView.findViewById(R.id.gamerankdispaity);
    		convertView.setTag(holder);
    	}else{
    		holder = (GameRankViewHolder)convertView.getTag();
    	}
    	// Position 2 with type "B" shows "3.B", and a bean.position of 12 shows "相差12元".
    	holder.nameView.setText((position+1)+"."+bean.type);
    	holder.timeView.setText(""+bean.timestamp);
    	holder.diffView.setText("相差"+bean.position+"元");
        return convertView;
    }
}
