/*
 * Shows search results near the stored location as a refreshable list. onCreate chooses one of
 * five query kinds from the launch extras, records it in the static requestType and starts a
 * ResultListDataCallback with page 1 of size 10; with no stored coordinates it only shows a toast.
 * The static helpers take the activity as an argument: they fill in result distances, start
 * FavoriteCallback2, UnfavoriteCallback2 and RestaurantDetailCallback requests, open the share
 * dialog and build the load-more footer.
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

import com.bririvan.custom.ui.RefrushListView;
import com.bririvan.life.model.RestaurantSearch;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.model.TravelPlan;
import com.bririvan.task.DispatchTask;
import com.umeng.a.a_2;

import java.util.ArrayList;

public class c_search_resultlist_activity extends BaseActivity {

	RefrushListView listView;
	boolean isFromLaunch ;
	RelativeLayout loadingLayout;
	View loadMoreView;
	Button loadButton;
	RestaurantListAdapter  adapter;
	ArrayList<TravelPlan> resultList;
	boolean isLoading=false;
	Context hostContext ;
	Handler handler;
	/**
	 * Zero means no logged-in user; the value is reread from the USERID preference before each
	 * favourite or like request.
	 */
	int userId=0;
	/**
	 * Both coordinates stay as strings from preferences; queries only run when both are non-blank,
	 * and fillDistances parses them as doubles.
	 */
	String longitude=null;
	String latitude=null;
	String timeFilter;
	String serviceIds;
	String styleIds;
	int distance,areaId;

	private ImageView backImage;
	private ImageView rightImage;
	private TextView titleView;
	private TextView locationView;
	String keyword;
	int selectedIndex=-1;
	/**
	 * Stored in requestType to tell which query produced the current list; QUERY_BY_CONDITION and
	 * QUERY_COMPLEX differ only in whether style ids are present.
	 */
	private static final int QUERY_BY_STYLEID=1,QUERY_COMPLEX=2,QUERY_BY_CONDITION=3,QUERY_DEFAULT=4,QUERY_BY_KEYWORD=5;

	int pageIndex=1;
	int pageSize=10;
	/**
	 * Static, so the value is shared by all instances and outlives this activity; it is -1 until
	 * onCreate sends a query.
	 */
	static int requestType=-1;

	// 已登录时执行请求，未登录时提示并跳转到 404 页面
	static void favoriteItem(c_search_resultlist_activity activity, int position, TravelPlan plan) {
		// Reading the preference here, instead of reusing the value from onCreate, lets a login
		// made after the screen opened take effect.
		activity.userId=(Integer) GuessPriceDao.getPref(activity, "USERID", 0);
		if (activity.userId != 0) {
			new FavoriteCallback2(activity, activity, position).execute(9, activity.userId, plan.count);
		} else {
			Toast.makeText(activity.hostContext, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
			Bundle bundle=new Bundle();
			bundle.putString("from", "c_search_resultlist");
			bundle.putBoolean("isSingle", true);
			ActivityLauncher.startActivityById(activity, 404, bundle);
		}
	}

	/**
	 * Does nothing for a null plan; otherwise it opens the share dialog with a
	 * RestaurantShareCallback bound to this plan.
	 */
	static void showItemDialog(c_search_resultlist_activity activity, TravelPlan plan) {
		if (plan != null) {
			DialogHelper.showShareDialog(activity.hostContext, 0, new RestaurantShareCallback(activity, plan));
		}
	}

	// 根据当前经纬度计算每条结果的距离（除以 1000）
	static void fillDistances(c_search_resultlist_activity activity, RestaurantSearch result) {
		// A null or empty restaurant list is left unchanged.
		ArrayList items = result.restaurants;
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				TravelPlan plan = (TravelPlan) items.get(i);
				// The result of getDistance is divided by 1000 and kept as a string. For example,
				// 2500 becomes "2.5". The map screen parses this string back without dividing
				// again. The distance lives in endDate, and RestaurantSearch keeps the longitude in
				// latitude and the latitude in longitude (as a_map_navigation reads them).
				plan.endDate = Double.toString(CommonUtils.getDistance(Double.parseDouble(activity.longitude),
						Double.parseDouble(activity.latitude), plan.latitude, plan.longitude) / 1000.0);
			}
		}
	}

	// 已登录时执行请求，未登录时提示并跳转到 404 页面
	static void likeItem(c_search_resultlist_activity activity, int position, TravelPlan plan) {
		// As in favoriteItem, the user id is refreshed first, but this path runs
		// UnfavoriteCallback2 with its own argument list.
		activity.userId=(Integer) GuessPriceDao.getPref(activity, "USERID", 0);
		if (activity.userId != 0) {
			new UnfavoriteCallback2(activity, activity, position).execute(11, 0, activity.userId, 0, plan.count);
		} else {
			Toast.makeText(activity.hostContext, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
			Bundle bundle=new Bundle();
			bundle.putString("from", "c_search_resultlist");
			bundle.putBoolean("isSingle", true);
			ActivityLauncher.startActivityById(activity, 404, bundle);
		}
	}

	static void sendItemRequest(c_search_resultlist_activity activity, int itemId) {
		// Uses the cached userId, which can still be 0 if no login was seen since onCreate or the
		// last favourite or like call.
		new RestaurantDetailCallback(activity, activity).execute(21, itemId, activity.userId);
	}

	// 列表底部“加载更多”视图
	static View createLoadMoreView(c_search_resultlist_activity activity) {
		// Inflated with no parent, so the root's layout parameters only take effect once the view
		// is attached to a list.
		activity.loadMoreView = activity.getLayoutInflater().inflate(R.layout.load_more, null);
		// Alpha 120 of 255 makes the dark-red background about 47% opaque.
		activity.loadMoreView.setBackgroundColor(Color.argb(120, 10, 0, 0));
		activity.loadButton = (Button) activity.loadMoreView.findViewById(R.id.load);
		activity.loadingLayout = (RelativeLayout) activity.loadMoreView.findViewById(R.id.loading);
		activity.loadButton.setOnClickListener(new ResultRetryClickListener(activity));
		return activity.loadMoreView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tabtopleft: {
			finish();
		}
		break;
		case R.id.tabtopright: {
			// Only a non-empty list is passed on; the type C and data keys are the ones
			// c_search_resultmap_activity reads.
			if (resultList!=null&&resultList.size()>0) {
				Bundle bundle=new Bundle();
				bundle.putString("type", "C");
				bundle.putSerializable("data", resultList);
				ActivityLauncher.startActivityById(this, 302, bundle);
			}
		}
		break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFromLaunch=false;
		Bundle launchbundle=getIntent().getExtras();
		 if (launchbundle!=null && launchbundle.getInt("type") == 400){
			 isFromLaunch=true;
		 }
		resultList=new ArrayList<TravelPlan>();
		hostContext=this;

		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm,this);
		userId=(Integer) GuessPriceDao.getPref(this, "USERID", 0);
		setContentView(R.layout.c_find_taozui_resultlist);
		handler=new ResultListHandler(this);
		backImage=(ImageView) this.findViewById(R.id.tabtopleft);
		backImage.setImageResource(R.drawable.back);;
		backImage.setOnClickListener(this);

		titleView = (TextView)this.findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#CC33CC"));//CC33CC
		titleView.setText("搜索结果");

		rightImage=(ImageView) this.findViewById(R.id.tabtopright);
		rightImage.setImageResource(R.drawable.global_shape);
		rightImage.setOnClickListener(this);

		locationView=(TextView) this.findViewById(R.id.mylocation);
		String address=(String)GuessPriceDao.getPref(this, "myaddress", "");
		// A missing or empty stored address shows a fallback message instead of a blank line.
		if (address == null || "".equals(address)) {
			locationView.setText("无法获取到您当前的位置");
		}else{
			// Keeps only the text after the first 市, so A市B区 is shown as 我在:B区.
			if (address.contains("市")) {
				address=address.substring(address.indexOf("市")+1, address.length());
			}

			locationView.setText("我在:"+address);
		}

		listView =(RefrushListView) this.findViewById(R.id.c_resultlistview);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new ResultItemClickListener2(this));
		listView.setRefreshListener(new ResultRefreshListener(this));

		longitude=(String)GuessPriceDao.getPref(this,"lon","");
		latitude=(String)GuessPriceDao.getPref( this,"lat", "");

		// No query is sent without both stored coordinates, because every request includes them.
		if (!CommonUtils.isBlank(longitude) && !CommonUtils.isBlank(latitude)) {
			Bundle bundle=getIntent().getExtras();
			DispatchTask task=new ResultListDataCallback(this,this);
			// For a type-400 launch, a keyword query returns early; without a keyword, the launch
			// drops to the same checks as any other.
			if(isFromLaunch){
				keyword=bundle.getString("keyword");
				if (!CommonUtils.isBlank(keyword)) {
					requestType=QUERY_BY_KEYWORD;
					task.execute(7,userId,longitude,latitude,keyword,pageIndex,pageSize);
					return;
				}
			}
			// A non-blank keyword takes priority over the condition and style extras.
			keyword=bundle.getString("keyword");

			if (!CommonUtils.isBlank(keyword)) {
				requestType=QUERY_BY_KEYWORD;
				task.execute(7,userId,longitude,latitude,keyword,pageIndex,pageSize);
				return;
			}
			// getBoolean gives false when hasCondition is absent, which leads to the style-only or
			// default query.
			boolean hasCondition=bundle.getBoolean("hasCondition");
			String style_ids=bundle.getString("style_ids");
			if (hasCondition) {
				timeFilter=bundle.getString("time");
				distance=bundle.getInt("distance");
				areaId=bundle.getInt("area_id");
				serviceIds=bundle.getString("service_ids");
				// For example, hasCondition true with style_ids "2,5" stores them in styleIds and
				// sends the complex query; with blank style_ids, the condition query is sent
				// without styles.
				if (!CommonUtils.isBlank(style_ids)) {//当有风格时
					requestType=QUERY_COMPLEX;
					styleIds=style_ids;
					task.execute(3,userId,longitude,latitude,timeFilter,serviceIds,distance,areaId,style_ids,pageIndex,pageSize);
				}else{
					requestType=QUERY_BY_CONDITION;
					task.execute(6,userId,longitude,latitude,timeFilter, serviceIds, distance , areaId,pageIndex,pageSize);
				}
			}else if(!CommonUtils.isBlank(style_ids)) {//只有风格
				styleIds=style_ids;
                requestType=QUERY_BY_STYLEID;
                task.execute(4,userId,longitude,latitude,style_ids,pageIndex,pageSize);
			}else{
				// Neither conditions nor styles are set, so only position and paging are sent.
				requestType=QUERY_DEFAULT;
				task.execute(5,userId,longitude,latitude,pageIndex,pageSize);
			}
		}else{
			Toast.makeText(this, "获取地理位置失败", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// a_2.a is called with this activity on every pause and a_2.b on every resume, keeping the
		// two calls paired.
		a_2.a(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}
}
