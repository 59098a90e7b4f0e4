/*
 * Account binding screen for Weibo and QQ sharing. For each service it restores a saved token and
 * then branches on the SDK's check. One branch shows the account name with an unbind image, and
 * the other shows a default label with a bind image. Each branch attaches a different click
 * listener, so a button's action depends on the state found at creation. Names come from the
 * "sina" and "qq" preferences when stored, and are otherwise requested through loadSinaUserInfo or
 * loadQqUserInfo.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bririvan.life.util.CommonUtils;
import com.bririvan.auth.QqAuthStore;
import com.bririvan.auth.WeiboAuthStore;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.a_2;

public class e_share_activity extends BaseActivity {
	/**
	 * Static: each onCreate replaces it with the token loaded by WeiboAuthStore.
	 */
	public static a_2 weibo;
	Context context;
	com.weibo.sdk.android.e weiboAuth;
	ImageButton sinaBindButton;
	TextView sinaText;
	Handler handler;
	ImageButton qqBindButton;
	TextView qqText;
	Tencent tencent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tmanager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
	    CommonUtils.getDeviceId(tmanager, this);
		context = this;
		handler = new Handler();
		setContentView(R.layout.e_share);
		Button button = (Button) findViewById(R.id.btn_back);
		sinaBindButton = (ImageButton) findViewById(R.id.btn_bind_sina_weibo);
		sinaText = (TextView) findViewById(R.id.txt_sina_weibo);
		button.setOnClickListener(new ShareCloseClickListener(this));
		qqBindButton = (ImageButton) findViewById(R.id.btn_bind_tencent_qq);
		qqText = (TextView) findViewById(R.id.txt_tencent_qq);

		weiboAuth = com.weibo.sdk.android.e.a("YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html");
		weibo = WeiboAuthStore.loadToken(this);
		if(weibo.a()) {
			com.weibo.sdk.android.e.e = com.weibo.sdk.android.b.b.a(this);
			// Class.forName only loads the named class; a missing class is ignored and setup
			// continues.
			try {
			    Class.forName("com.weibo.sdk.android.a.e");
		    } catch(ClassNotFoundException e) {
			}
		    // An empty stored name triggers loadSinaUserInfo to fetch it, while a non-empty one is
		    // shown directly without a request.
		    SharedPreferences sina = context.getSharedPreferences("sina", Context.MODE_APPEND);
		    if(!sina.getString("sina", "").equals("")){
		           sinaText.setText(sina.getString("sina", ""));
		    }else{
		    	loadSinaUserInfo();
		    }
		    sinaBindButton.setImageResource(R.drawable.unbind);
		    sinaBindButton.setOnClickListener(new ShareWeiboClickListener(this));
		}else{
			sinaText.setText(R.string.sina_weibo_txt);
			sinaBindButton.setImageResource(R.drawable.bind);
			sinaBindButton.setOnClickListener(new ShareLoginClickListener(this));
		}
		
		tencent = Tencent.a("YOUR_TENCENT_APP_ID",context);
		String[] qqToken = QqAuthStore.loadToken(this);
		// An empty entry 0 means no saved QQ token, so nothing is restored; otherwise entry 2 is
		// passed in one call and entries 0 and 1 in the next.
		if(!qqToken[0].equals("")) {
			tencent.a(qqToken[2]);
			tencent.a(qqToken[0], qqToken[1]);
		}
		if (tencent.a()) {
			SharedPreferences qq = context.getSharedPreferences("qq", Context.MODE_APPEND);
			if(!qq.getString("qq", "").equals("")){
	           qqText.setText(qq.getString("qq", ""));
	        }else{
	    	   loadQqUserInfo();
	        }
			qqBindButton.setImageResource(R.drawable.unbind);
			qqBindButton.setOnClickListener(new ShareQqClickListener(this));
		}else{
			qqText.setText(R.string.tencent_qq_txt);
			qqBindButton.setImageResource(R.drawable.bind);
			qqBindButton.setOnClickListener(new ShareQzoneClickListener(this));
		}
	}
	/**
	 * Requests the simple user info only when tencent.a() is true and tencent.b() is non-null, and
	 * QqUserInfoListener2 receives the reply.
	 */
	final void loadQqUserInfo() {
		boolean isSessionValid = tencent.a();
		if (isSessionValid) {
			if(tencent.b() != null){
				tencent.a("user/get_simple_userinfo", null,
			      "GET", new QqUserInfoListener2(this, "get_simple_userinfo", false), null);
			}
		}
	}
	/**
	 * Chains two steps: the call on authApi reports to WeiboUidListener, which is given userApi to
	 * make the next request.
	 */
	public final void loadSinaUserInfo() {
		com.weibo.sdk.android.a.a authApi = new com.weibo.sdk.android.a.a(weibo);
        com.weibo.sdk.android.a.d userApi = new com.weibo.sdk.android.a.d(weibo);
        authApi.a(new WeiboUidListener(this, userApi));
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.a_2.b(this);
	}
}
