/*
 * Agent list screen. onCreate sets up the title, a back button and a ListView backed by
 * AgentListAdapter. It makes sure the static ApiConfig.imageCache exists, then starts an
 * AgentListCallback request with code 13 for page 1 and 10 items per page. scaleBitmap resizes a
 * bitmap by a factor taken from its width.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ImageCache;
import com.umeng.a.a_2;

import java.util.ArrayList;

public class b_channel_agent_activity extends BaseActivity {
	
	ListView listView;
	
	ArrayList items;
	
	AgentListAdapter adapter;
	
	LayoutInflater inflater;
	
	int page = 1;
	
	private int pageSize = 10;
	
	private Context context;
	
	/* 此方法可改变图片大小 */
	static Bitmap scaleBitmap(Bitmap bitmap, int maxHeight) {
		Bitmap btm = null;
		int orginalWidth = bitmap.getWidth();
		int original_Height =bitmap.getHeight();
		// Both axes use maxHeight divided by the width, so the result is maxHeight pixels wide.
		// For example, a 200x100 bitmap with maxHeight 400 gives scale 2.0 and a 400x200 result.
		float scale = (float) maxHeight / orginalWidth;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		try {
			btm = Bitmap.createBitmap(bitmap, 0, 0, orginalWidth,
					original_Height, matrix, true);
		} catch (OutOfMemoryError e) {
		}
		return btm;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.b_channel_agent);
		 // items is created before the adapter and the request that follow, so it exists by the
		 // time they run.
		 items = new ArrayList();
		context = this;
		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE), b_channel_agent_activity.this);
		//findViewById
		listView = (ListView)findViewById(R.id.list_view);
		this.inflater = LayoutInflater.from(context);
		//init view
		((TextView)findViewById(R.id.tv_title)).setText(R.string.agent);
		((Button)findViewById(R.id.btn_back)).setOnClickListener(new ChannelBackClickListener(this));
		//init data
		adapter = new AgentListAdapter(this);
		listView.setAdapter(adapter);
		// The image cache is static, so it is created here only if no earlier screen made it.
		if(ApiConfig.imageCache == null) {
			ApiConfig.imageCache = new ImageCache();
		}
		// Sends request code 13 with page 1 and pageSize 10, taken from the fields.
		new AgentListCallback(this, this).execute(13, page, pageSize);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//应用统计
		a_2.a(b_channel_agent_activity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//应用统计
		a_2.b(b_channel_agent_activity.this);
	}
}
