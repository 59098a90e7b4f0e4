/*
 * Shows a ranking list handed in by the caller. onCreate sets up the title bar and reads the
 * UserRankFetcher serialized under rank_data from the intent extras. If it and its ranks list are
 * present, the ranks are shown through a GameCheckRankAdapter. The back icon finishes the
 * activity.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.adapter.GameCheckRankAdapter;
import com.bririvan.life.model.UserRankFetcher;

import java.util.ArrayList;

public class b_channel_gamecheckrank_activity extends BaseActivity {
	
	private ImageView leftIcon;
	
	private ImageView rightIcon;
	
	private TextView titleView;
	
	private ListView rankListView;
	
	private GameCheckRankAdapter rankAdapter;
	
	private ArrayList rankItems;
	
	private UserRankFetcher rankData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_channel_gamecheckrank);
		
		initInteractionsTitle();
		rankListView = (ListView)findViewById(R.id.rankListView);
		
		leftIcon.setImageResource(R.drawable.back);
		leftIcon.setOnClickListener(this);
		rightIcon.setVisibility(View.INVISIBLE);
		
		titleView.setText("互动");
		titleView.setTextSize(25);
		titleView.setTextColor(Color.parseColor("#FFF26DAF"));
		
		Intent intent = getIntent();	
	    Bundle data = intent.getExtras();	
	    
	    // getSerializable returns null when rank_data is absent, and the check below covers that.
	    rankData = (UserRankFetcher) data.getSerializable("rank_data");
		// With no data or no ranks, the ListView gets no adapter and stays empty.
		if (rankData != null && rankData.ranks != null) {
			rankItems = rankData.ranks;
			// The adapter is given the fetcher's own ranks list.
			rankAdapter = new GameCheckRankAdapter(b_channel_gamecheckrank_activity.this, rankItems);
			rankListView.setAdapter(rankAdapter);
		}
	}
	
	private void initInteractionsTitle() {
		leftIcon = (ImageView)findViewById(R.id.tabtopleft);
		rightIcon = (ImageView)findViewById(R.id.tabtopright);
		titleView = (TextView)findViewById(R.id.tabtoptitle);
	}
	
	@Override
	public void onClick(View v) {
		if(v == leftIcon) {
			finish();
			return;
		}
	}
}
