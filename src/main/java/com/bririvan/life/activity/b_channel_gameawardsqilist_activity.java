/*
 * Paged list of past prize rounds. onCreate sets up the title bar and an XListView with a
 * PrizeHistoryAdapter over items and an item click listener, then loads the first page. Each load
 * checks the network and starts GameAwardListCallback with request code 40, pageNo and pageSize
 * 10. onRefresh moves to the next page before loading. updateList is a static helper that
 * refreshes the adapter and then calls the list's a() and a(text).
 */
package com.bririvan.life.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.custom.ui.OnRefreshListener;
import com.bririvan.custom.ui.XListView;
import com.bririvan.life.prefs.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class b_channel_gameawardsqilist_activity extends BaseActivity implements OnRefreshListener {
	
	private ImageView leftIcon;
	
	private ImageView rightIcon;
	
	private TextView titleView;
	
	XListView listView;
	
	PrizeHistoryAdapter adapter;
	
	/**
	 * Backing list handed to the adapter in onCreate.
	 */
	List items;
	
	private int pageNo = 1;
	
	private int pageSize = 10;
	
	static void updateList(b_channel_gameawardsqilist_activity activity, String text) {
		// notifyDataSetChanged makes the list redraw its rows from the adapter, so it has to run
		// on the UI thread.
		activity.adapter.notifyDataSetChanged();
		activity.listView.a();
		activity.listView.a(text);
	}
	
	private void loadItems() {
    	// An offline load only shows a toast, and pageNo is left as it is.
    	if(!HttpUtil.isNetworkAvailable(b_channel_gameawardsqilist_activity.this)) {
            showToast("当前网络无法连接，请稍后再试！");
        }else{
        	new GameAwardListCallback(b_channel_gameawardsqilist_activity.this, b_channel_gameawardsqilist_activity.this).execute(40, pageNo, pageSize);
        }
    }

	@Override
	public final void onRefresh() {
        // pageNo goes up only when the network is available, so an offline refresh stays on the
        // current page. onCreate has already loaded page 1.
        if(HttpUtil.isNetworkAvailable(b_channel_gameawardsqilist_activity.this)) {
            pageNo += 1;
        }
        loadItems();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_channel_gameawardsqilist);
		
		// items must exist before the adapter below is built with it.
		items = new ArrayList();
		initInteractionsTitle();
		leftIcon.setImageResource(R.drawable.back);
		leftIcon.setOnClickListener(this);
		titleView.setText("获奖名单");
		titleView.setTextSize(25);
		rightIcon.setVisibility(View.INVISIBLE);
		
		listView = (XListView)findViewById(R.id.gameawardsqilistview);
		listView.a(true);
		listView.a(b_channel_gameawardsqilist_activity.this);
		// Row taps go to a GameAwardItemClickListener holding this activity.
		listView.setOnItemClickListener(new GameAwardItemClickListener(this));
		adapter = new PrizeHistoryAdapter(b_channel_gameawardsqilist_activity.this, b_channel_gameawardsqilist_activity.this, items);
		listView.setAdapter(adapter);
		
		loadItems();
	}
	
	private void initInteractionsTitle() {
		leftIcon = (ImageView)findViewById(R.id.tabtopleft);
		rightIcon = (ImageView)findViewById(R.id.tabtopright);
		titleView = (TextView)findViewById(R.id.tabtoptitle);
		// Here the title colour is set inside the title setup rather than in onCreate.
		titleView.setTextColor(Color.parseColor("#FFF26DAF"));
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is handled; other clicks do nothing.
		if(v == leftIcon) {
			finish();
			return;
		}
	}
}
