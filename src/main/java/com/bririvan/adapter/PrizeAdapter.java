/*
 * Lists prize entries from CounterBean items, each showing a date, an issue number and a claim
 * button. The button's image and enabled state follow bean.minute. Every bind attaches a fresh
 * PrizeClickListener that carries the current bean and opens the claim screen through the
 * adapter's context.
 */
package com.bririvan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.life.activity.R;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.CounterBean;

import java.util.List;

/**
 * 类PrizeAdapter       
 */
public final class PrizeAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;
    /**
     * Package-visible so PrizeClickListener can pass it to ActivityLauncher; it is the Activity
     * given to the constructor.
     */
    Context context;
    public PrizeAdapter(Activity activity, List items) {
        this.items = items;
        this.context = activity;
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
    	CounterBean bean = (CounterBean) items.get(position);
    	GridItemHolder holder;
    	if(convertView == null) {
    		convertView = inflater.inflate(R.layout.getprize_item, null);
    		// Uses the shared GridItemHolder and fills only its three prize fields.
    		holder = new GridItemHolder();
    		holder.prizeDateView = (TextView)convertView.findViewById(R.id.prizedate);
    		holder.prizeQishuView = (TextView)convertView.findViewById(R.id.prizeqishu);
    		holder.prizeButton = (ImageView)convertView.findViewById(R.id.getprizebutton);
    		convertView.setTag(holder);
    	}else{
    		holder = (GridItemHolder)convertView.getTag();
    	}
    	holder.prizeDateView.setText(CommonUtils.formatTimestamp(Long.valueOf(bean.timestamp), "yyyy年MM月dd日"));
    	// day is shown as its decimal string, so 7 gives "7".
    	holder.prizeQishuView.setText(String.valueOf(bean.day));
    	// A minute value of exactly 1 marks the prize as taken: the alreadygotprize image is shown
    	// and the button is disabled. Any other value shows gotopgetprize and enables the button.
    	// Both branches set both states because the row may be recycled.
    	if(bean.minute == 1){
    		holder.prizeButton.setBackgroundResource(R.drawable.alreadygotprize);
    		holder.prizeButton.setEnabled(false);
    	}else{
    		holder.prizeButton.setBackgroundResource(R.drawable.gotopgetprize);
    		holder.prizeButton.setEnabled(true);
    	}
    	// Replaced on each bind so a recycled button never opens an earlier row's bean.
    	holder.prizeButton.setOnClickListener(new PrizeClickListener(this,bean));
        return convertView;
    }

}
