/*
 * Shows one message passed in as the serializable extra "messagedetial". Its name becomes the
 * title, its time is formatted as a date and its code becomes the body text. Back only finishes
 * the screen.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.model.ItemInfo;

public class d_message_detail_activity extends BaseActivity
{
	private TextView titleView;
	private ImageView backView;
	private ImageView rightView;
	private TextView timeText;
	private TextView titleText;
	private TextView contentText;
	private ItemInfo message;

	@Override
	public void onClick(View v)
	{
		if(v == backView)
		{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d_message_detail);
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager  tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		
		message = (ItemInfo)getIntent().getExtras().getSerializable("messagedetial");

		backView = (ImageView)findViewById(R.id.tabtopleft);
		rightView = (ImageView)findViewById(R.id.tabtopright);
		titleView = (TextView)findViewById(R.id.tabtoptitle);
		
		backView.setImageResource(R.drawable.back);
		backView.setOnClickListener(this);
		titleView.setText("详情");
		rightView.setVisibility(View.INVISIBLE);
		
		// When offline the message is not shown at all, even though it came from the intent and
		// not the network.
		if(!HttpUtil.isNetworkAvailable(this))
			showToast("网络断开，请重新连接网络...");
		else
		{
			// A missing or null extra shows the failure toast and leaves the detail views empty.
			if(message != null)
			{
				titleText = (TextView)findViewById(R.id.messagedetailtitle);
				timeText = (TextView)findViewById(R.id.messagedetailtime);
				contentText = (TextView)findViewById(R.id.messagedetailcontent);
				titleText.setText(message.name);
				// The pattern keeps only the date, with no time of day.
				timeText.setText(CommonUtils.formatTimestamp(message.time, "yyyy-MM-dd"));
				contentText.setText(message.code);
			}
			else
				showToast("加载数据失败...");
		}
	}
}
