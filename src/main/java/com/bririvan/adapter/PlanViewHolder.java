/*
 * Caches the title, creation-time and days views of one plan row.
 */
package com.bririvan.adapter;

import android.widget.TextView;

/**
 * 类PlanViewHolder       
 */
final class PlanViewHolder {

	final PlanAdapter adapter;
	TextView titleView;
	TextView createTimeView;
	TextView daysView;
	
	PlanViewHolder(PlanAdapter adapter){
		this.adapter = adapter;
	}
}
