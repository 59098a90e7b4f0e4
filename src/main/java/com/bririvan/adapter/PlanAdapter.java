/*
 * Lists plans from MessageBean items, each row with a title, a creation date and a number shown in
 * the days view. Rows are recycled through PlanViewHolder, and every field is rewritten on each
 * bind.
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
import com.bririvan.model.MessageBean;

import java.util.List;

/**
 * 类PlanAdapter       
 */
public final class PlanAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;
    
    public PlanAdapter(Activity activity, List items) {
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
    	// Cast before recycling, so the list must hold MessageBean elements.
    	MessageBean bean = (MessageBean) items.get(position);
    	PlanViewHolder holder;
    	if(convertView == null) {
    		convertView = inflater.inflate(R.layout.d_myplan_item, null);
    		holder = new PlanViewHolder(this);
    		holder.titleView = (TextView)convertView.findViewById(R.id.plantitle);
    		holder.createTimeView = (TextView)convertView.findViewById(R.id.plancreatetime);
    		holder.daysView = (TextView)convertView.findViewById(R.id.plansurplusdays);
    		convertView.setTag(holder);
    	}else{
    		holder = (PlanViewHolder)convertView.getTag();
    	}
    	holder.titleView.setText(bean.title);
    	// Unlike MessageAdapter, this does not check time: a zero or negative value is still
    	// formatted, with the pattern yyyy-MM-dd.
    	String createTime = CommonUtils.formatTimestamp(Long.valueOf(bean.time),"yyyy-MM-dd");
    	holder.createTimeView.setText(createTime);
    	// The days view gets status as plain text; for example, status 3 shows "3".
    	holder.daysView.setText(""+bean.status);
        return convertView;
    }
	
}
