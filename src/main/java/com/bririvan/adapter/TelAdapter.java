/*
 * Lists phone numbers from a String array, one text row per entry, recycling rows through
 * TelViewHolder. getCount is the array length, and getItem returns the number string itself.
 */
package com.bririvan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririvan.life.activity.R;

/**
 * 类TelAdapter       
 */
public final class TelAdapter extends BaseAdapter {

    /**
     * Kept by reference, so edits to the caller's array appear on the next bind.
     */
    private String[] numbers;
    private LayoutInflater inflater;
    
    public TelAdapter(String[] numbers, Activity activity) {
        this.numbers = numbers;
        this.inflater = activity.getLayoutInflater();
    }
    
    @Override
    public final int getCount() {
        return this.numbers.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.numbers[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TelViewHolder holder;
    	if(convertView == null) {
    		convertView = inflater.inflate(R.layout.tel_item, null);
    		holder = new TelViewHolder(this);
    		holder.numberView = (TextView) convertView.findViewById(R.id.tel_item_numble);
    		convertView.setTag(holder);
    	}else{
    		holder = (TelViewHolder) convertView.getTag();
    	}
    	// Rewritten on every bind so a recycled row shows the current number.
    	holder.numberView.setText(this.numbers[position]);
        return convertView;
    }
}
