/*
 * Lists messages page by page. onCreate starts a MessageLoadThread for the first page unless the
 * device is offline. The footer's more button raises page and starts another thread with loadState
 * set to loadMore. MessageHandler, built over this activity, receives the results, and
 * onMoreLoaded appends the response items to the shared messages list. Back opens the screen with
 * id 601 when the list was opened from a push, and otherwise just finishes.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.custom.ui.RefrushListView;
import com.bririvan.adapter.MessageAdapter;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.model.MessageListResponse;
import com.bririvan.life.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class d_message_activity extends BaseActivity
{
	private TextView titleView;
	private ImageView backView;
	private ImageView rightView;
	MessageAdapter adapter;
	MessageListResponse response;
	RefrushListView listView;
	List messages;
	private boolean fromPush = false;
	
	private final int loadNone = 0;
	private final int loadMore = 1;
	private final int loadDone = 2;
	
	private final int stateIdle = 0;
	private final int stateBusy = 1;
	private final int stateDone = 2;
	private final int stateFailed = 3;
	
	View footerView;
	Button moreButton;
	RelativeLayout loadingLayout;
	 
	
	// Appends a loaded page; the footer goes once a page comes back short
	void onMoreLoaded()
	{
		moreButton.setText("更多...");
		moreButton.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		messages.addAll(response.items);
		// With pageSize 10, a page of 7 items removes the footer, while a full page of 10 keeps
		// it, so one more click may return an empty page before the footer goes.
		if(response.items.size() < pageSize)
			listView.removeFooterView(footerView);
	}
	
	@Override public void onBackPressed()
	{
		backView.performClick();
	}

	@Override
	public void onClick(View v)
	{
		if(v == backView)
		{
			// The "frompush" extra decides whether Back opens screen 601 before closing.
			if(fromPush)
			{
				ActivityLauncher.startActivityById(this, 601, null);
				finish();
			}
			else
				finish();
		}
		else if(v == moreButton)
		{
			// The page number rises before the thread starts: the first click moves it from 1 to
			// 2. The button is hidden until onMoreLoaded shows it again.
			page ++;
			moreButton.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			loadState = loadMore;
			new MessageLoadThread(this).start();
		}
	}
	
	Handler handler = new MessageHandler(this);
	/**
	 * Page numbering starts at 1; onCreate's first load runs with this value.
	 */
	int page = 1;
	int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(getIntent().getExtras() != null)
			fromPush = getIntent().getExtras().getBoolean("frompush", false);
		CommonUtils.initDisplayMetrics(this);
		final TelephonyManager  tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		setContentView(R.layout.d_message);
		messages = new ArrayList();

		backView = (ImageView)findViewById(R.id.tabtopleft);
		rightView = (ImageView)findViewById(R.id.tabtopright);
		titleView = (TextView)findViewById(R.id.tabtoptitle);
		listView = (RefrushListView)findViewById(R.id.messageList);
		backView.setImageResource(R.drawable.back);
		backView.setOnClickListener(this);
		titleView.setText("最新消息");
		rightView.setVisibility(View.INVISIBLE);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		
		footerView = getLayoutInflater().inflate(R.layout.load_more, null);
		// An alpha of 120 out of 255 makes the footer a semi-transparent dark tint over the list.
		footerView.setBackgroundColor(Color.argb(120, 10, 0, 0));
		moreButton = (Button)footerView.findViewById(R.id.load);
		loadingLayout = (RelativeLayout)footerView.findViewById(R.id.loading);
		moreButton.setOnClickListener(this);
		
		listView.setRefreshListener(new MessageRefreshListener(this));
		
		if(!HttpUtil.isNetworkAvailable(this))
			showToast("网络断开，请重新连接网络...");
		else
		{
			showLoading();
			loadState = loadNone;
			new MessageLoadThread(this).start();
		}
	}
}
