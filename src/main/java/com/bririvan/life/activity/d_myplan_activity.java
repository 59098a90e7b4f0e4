/*
 * Lists the signed-in user's plans, ten per page, in a pull-to-refresh list. Every `onResume`
 * starts the location client and, when a network is present and the stored "USERID" is non-zero,
 * resets `planItems` and `pageIndex`, shows the loading dialog and starts `PlanLoadThread`.
 * `onPause` unregisters the listener and stops the client. The footer's load-more raises the page
 * before starting the same thread, and `appendPlanItems` then adds the page to the list. The back
 * key goes through the same path as the back icon.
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
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bririvan.adapter.PlanAdapter;
import com.bririvan.custom.ui.RefrushListView;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的计划
 *
 * @function:
 *      1.必须登陆才能查看；
 * 
 */
public class d_myplan_activity extends BaseActivity {

	/**
	 * Replaced by a new list on every resumed load, so returning to the screen always starts again
	 * from page 1.
	 */
	List planItems;

	private TextView tabToptv;// 标题
	
	private ImageView tabLeft;// 左上角标：返回
	private ImageView tabRight;// 右上角标：添加
	
	/**
	 * True only when the launching intent carries "frompush" set to true.
	 */
	private boolean fromPush = false;

	RefrushListView planListView;

	View footerView;
	Button loadMoreButton;
	RelativeLayout loadingLayout;
	com.bririvan.life.model.PlanListResponse planData;

	PlanAdapter planAdapter;

	/**
	 * Created in `onCreate`; the listener is registered in `onResume` and removed in `onPause`.
	 */
	LocationClient locationClient;

	/**
	 * Read from preferences under "USERID" with default 0; a value of 0 blocks loading.
	 */
	int userId;

	private final int stateIdle = 0;
	private final int stateRefresh = 1;
	private final int stateMore = 2;

	private final int modeAll = 0;
	private final int modeNew = 1;
	private final int modeNearby = 2;
	private final int modeFavorite = 3;

	int pageIndex = 1;
	int pageSize = 10;

	/**
	 * Restores the footer button after a load more and appends the page. planData.items must be
	 * non-null.
	 */
	void appendPlanItems() {
		loadMoreButton.setText("更多...");
		loadMoreButton.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		planItems.addAll(planData.items);
		// 不足一页时去掉“加载更多”
		if (planData.items.size() < pageSize) {
			planListView.removeFooterView(footerView);
		}
	}

	@Override
	public void onBackPressed() {
		// Routes the back key through the same branch as the back icon, so push launches also open
		// screen 601.
		tabLeft.performClick();
	}

	@Override
	public void onClick(View v) {
		if (v == tabLeft) {
			if (fromPush) {
				// When opened from a push, screen 601 is started before this one finishes.
				ActivityLauncher.startActivityById(this, 601, null);
				finish();
			} else {
				finish();
			}
		} else if (v == tabRight) {
			ActivityLauncher.startActivityById(this, 407, null);
		} else if (v == loadMoreButton) {
			pageIndex++;
			// The spinner replaces the button until `appendPlanItems` restores it.
			loadMoreButton.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			loadState = 1;
			new PlanLoadThread(this).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Extras can be absent, in which case `fromPush` keeps its default of false.
		if (getIntent().getExtras() != null) {
			fromPush = getIntent().getExtras().getBoolean("frompush", false);
		}
		
		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)), this);
		// The client exists before the first `onResume` uses it.
		locationClient = new LocationClient(this);
		setContentView(R.layout.d_myplan);

		tabLeft = (ImageView) findViewById(R.id.tabtopleft);
		tabRight = (ImageView) findViewById(R.id.tabtopright);
		tabToptv = (TextView) findViewById(R.id.tabtoptitle);

		tabLeft.setImageResource(R.drawable.back);
		tabLeft.setOnClickListener(this);
		tabToptv.setText("我的计划");
		tabRight.setImageResource(R.drawable.add);
		tabRight.setOnClickListener(this);

		planListView = (RefrushListView) findViewById(R.id.planslist);
		planListView.setOnItemClickListener(new PlanItemClickListener(this));
		planListView.setRefreshListener(new PlanRefreshListener(this));

		footerView = getLayoutInflater().inflate(R.layout.load_more, null);
		footerView.setBackgroundColor(Color.argb(120, 10, 0, 0));
		loadMoreButton = (Button) footerView.findViewById(R.id.load);
		loadingLayout = (RelativeLayout) footerView.findViewById(R.id.loading);
		loadMoreButton.setOnClickListener(this);

		userId = (Integer) GuessPriceDao.getPref(this, "USERID", 0);
	}

	@Override
	protected void onPause() {
		// The listener is removed before the client stops, in reverse order of `onResume`.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		locationClient.registerLocationListener(locationListener);
		// Requests full address data, GPS use and Baidu's bd09ll coordinate type before starting
		// the client.
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();

		if (!HttpUtil.isNetworkAvailable(this)) {
			showToast("网络断开，请重新连接网络...");
		} else {
			// Re-read on each resume so that a login made on another screen takes effect here.
			userId = (Integer) GuessPriceDao.getPref(this, "USERID", 0);
			planItems = new ArrayList();
			pageIndex = 1;
			if (userId != 0) {
				loadState = stateIdle;
				showLoading();
				new PlanLoadThread(this).start();
			} else {
				// A zero id shows only a toast and leaves the list empty.
				Toast.makeText(this, "加载数据错误...", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Created with the instance; registered and unregistered with `locationClient` on resume and
	 * pause.
	 */
	public LocationListener locationListener = new LocationListener(this);

	public Handler handler = new PlanHandler(this);
}
