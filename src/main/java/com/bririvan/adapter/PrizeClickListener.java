/*
 * Opens the prize-claim screen for one CounterBean on click. The bean goes into a Bundle under
 * "guesspricereceive", and ActivityLauncher starts activity id 211 from the adapter's context.
 */
package com.bririvan.adapter;

import android.os.Bundle;
import android.view.View;

import com.bririvan.life.activity.ActivityLauncher;
import com.bririvan.model.CounterBean;

/**
 * 类PrizeClickListener       
 */
final class PrizeClickListener implements View.OnClickListener {
	
	final PrizeAdapter adapter;
	private final CounterBean prize;
	
	PrizeClickListener(PrizeAdapter adapter, CounterBean prize){
		this.adapter = adapter;
		this.prize = prize;
	}
	
	@Override
	public final void onClick(View view){
		Bundle params = new Bundle();
		params.putSerializable("guesspricereceive", this.prize);
		ActivityLauncher.startActivityById(adapter.context, 211, params);
	}
}
