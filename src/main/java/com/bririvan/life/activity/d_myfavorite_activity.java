/*
 * Shows the user's favourites in a pull-to-refresh list with two tabs: rankings (`rankType` 0) and
 * restaurants (`rankType` 1). Each tab tap resets `pageIndex` to 1, sets `loadMode` and
 * `loadState`, shows the loading dialog and starts `FavoriteLoadThread`. The footer's load-more
 * button instead increments `pageIndex` before starting the same thread. `getFavoriteItems` turns
 * the last loaded response into a plain list and drops the footer on a short page. The two submit
 * methods hand a single item to an async task. `FavoriteHandler` takes the thread results on the
 * UI thread.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririvan.custom.ui.RefrushListView;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.FavoriteRankingList;
import com.bririvan.life.model.FavoriteRestaurantList;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ImageCache;
import com.bririvan.model.ImageBean;
import com.bririvan.model.RecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks for the header, both tabs and the footer button all go to the single `onClick` below.
 */
public class d_myfavorite_activity extends BaseActivity {

	/**
	 * Raw list, created empty in `onCreate`.
	 */
	List favoriteList;
	Object cachedObject;

	private TextView tabToptv;
	private ImageView tabLeft;
	private ImageView tabRight;
	
	
	private LinearLayout favoritePlan;

	private LinearLayout favoriteProject;

	RefrushListView favoriteListView;
	
	FavoriteAdapter pendingTask;

	View footerView;
	Button loadMoreButton;
	RelativeLayout loadingLayout;

	FavoriteRankingList rankData;
	FavoriteRestaurantList restaurantData;

	/**
	 * Status codes 0–3; the phase constants below reuse 0–2 with other meanings.
	 */
	public final int statusLoading = 2;
	public final int statusDone = 3;
	public final int statusIdle = 0;
	public final int statusError = 1;

	private final int stateNone = 0;
	private final int stateRefresh = 1;
	private final int stateMore = 2;

	// 加载方式：0，重新加载，1，加载更多
	int loadMode;
	/**
	 * Ranking and restaurant modes share the values 0 and 1, so `loadMode` alone does not tell
	 * which tab is shown; `rankType` does.
	 */
	public final int modeRankAll = 0;
	public final int modeRankNew = 1;

	public final int modeRestaurantAll = 0;
	public final int modeRestaurantNew = 1;

	// 0：排行，1：餐厅
	int rankType;
	/**
	 * One-based page number; reset to 1 by each tab tap and raised by one for each load-more.
	 */
	int pageIndex = 1;
	/**
	 * Page length and also the threshold for removing the footer.
	 */
	int pageSize = 10;

	int pendingCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d_myfavorite);

		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)), this);

		if (ApiConfig.imageCache == null) {
			ApiConfig.imageCache = new ImageCache();
		}
		
		pageIndex = 1;
		favoriteList = new ArrayList();


		tabLeft = (ImageView) findViewById(R.id.tabtopleft);
		tabRight = (ImageView) findViewById(R.id.tabtopright);
		tabToptv = (TextView) findViewById(R.id.tabtoptitle);
		favoriteListView = (RefrushListView) findViewById(R.id.favoritelist);

		tabLeft.setImageResource(R.drawable.back);
		tabLeft.setOnClickListener(this);
		tabToptv.setText("我的收藏");
		tabRight.setVisibility(View.INVISIBLE);
		
		favoritePlan = (LinearLayout) findViewById(R.id.favoriterank);
		favoritePlan.setOnClickListener(this);

		favoriteProject = (LinearLayout) findViewById(R.id.favoriterestaurant);
		favoriteProject.setOnClickListener(this);
		
		footerView = getLayoutInflater().inflate(R.layout.load_more, null);
		// Alpha 120 of 255 makes the footer background about half transparent.
		footerView.setBackgroundColor(Color.argb(120, 10, 0, 0));
		loadMoreButton = (Button) footerView.findViewById(R.id.load);
		loadingLayout = (RelativeLayout) footerView.findViewById(R.id.loading);
		loadMoreButton.setOnClickListener(this);
		

		favoriteListView.setRefreshListener(new FavoriteRefreshListener(this));
		favoriteListView.setOnItemClickListener(new FavoriteItemClickListener(this));

		// Without a network only the toast appears; no load runs until a tab is tapped.
		if (!HttpUtil.isNetworkAvailable(this)) {
			showToast("网络断开，请重新连接网络...");
		} else {
			loadState = stateNone;
			// 刚显示异步加载
			showLoading();
			new FavoriteLoadThread(this).start();
		}
	}

	/**
	 * Type 0 needs `rankData` loaded and type 1 needs `restaurantData`; a null inner list yields
	 * an empty result. A page of 7 items is below 10, so the footer is removed; exactly 10 keeps
	 * it for another page. Any other type returns an empty list and also removes the footer.
	 */
	List getFavoriteItems(int type) {
		List list = new ArrayList();
		if (type == 0) {
			if (rankData.rankings != null) {
				for (RecordBean item : rankData.rankings) {
					list.add(item);
				}
			}
		} else if (type == 1 && restaurantData.restaurants != null) {
			for (ImageBean item : restaurantData.restaurants) {
				list.add(item);
			}
		}
		// 不足一页时去掉“加载更多”
		if (list.size() < pageSize) {
			favoriteListView.removeFooterView(footerView);
		}
		return list;
	}

	void submitRankFavorite(RecordBean item) {
		// The two tasks take the item id and loginUserId in opposite positions. Keep each
		// task's order.
		new RankingDataCallback(this, this, item)
				.execute(Integer.valueOf(31), Integer.valueOf(ApiConfig.loginUserId), item.id);
	}

	void submitRestaurantFavorite(ImageBean item) {
		new RestaurantDetailCallback2(this, this)
				.execute(Integer.valueOf(21), item.id, Integer.valueOf(ApiConfig.loginUserId));
	}
	
	@Override
	public void onClick(View v) {
		if (v == tabLeft) {
			finish();
		} else if (v == favoritePlan) {
			// Both tab branches reset the page before starting the thread, so a fresh first page
			// replaces the other tab's data.
			pageIndex = 1;

			favoritePlan.setBackgroundResource(R.drawable.leftbutton_on);
			favoriteProject.setBackgroundResource(R.drawable.rightbutton_off);

			rankType = modeRankAll;
			loadState = stateNone;
			loadMode = modeRankAll;
			showLoading();
			new FavoriteLoadThread(this).start();

		} else if (v == favoriteProject) {

			pageIndex = 1;
			rankType  = 1;
			loadMode  = modeRestaurantAll;
			loadState = stateNone;

			showLoading();
			new FavoriteLoadThread(this).start();

			favoritePlan.setBackgroundResource(R.drawable.leftbutton_off);
			favoriteProject.setBackgroundResource(R.drawable.rightbutton_on);

		} else if (v == loadMoreButton) {
			// The page number is raised before the thread starts, so the thread fetches the next
			// page. The spinner replaces the button until the result comes back.
			pageIndex++;
			loadMode = modeRestaurantNew;
			loadMoreButton.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			loadState = 0;
			new FavoriteLoadThread(this).start();
		}
	}

	/**
	 * Created with the instance; the load threads report here.
	 */
	Handler handler = new FavoriteHandler(this);
}
