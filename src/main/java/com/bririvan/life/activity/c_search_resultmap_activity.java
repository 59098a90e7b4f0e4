/*
 * Shows restaurant markers on a map, built from the list in the launch extras: type A reads
 * RankingsDetail entries under ranking_data, and type C reads TravelPlan entries under data. Each
 * entry with non-zero coordinates and an address containing Chinese text becomes a RestaurantItem
 * in one RestaurantMapOverlay. Location follows the lifecycle: onResume registers the listener and
 * starts the LocationClient, onPause cancels the poll timer and stops the client, and onDestroy
 * releases the map view and the application's map manager. startLocating shows a progress dialog
 * while polling every second.
 */
package com.bririvan.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.RankingsDetail;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.map.RestaurantItem;
import com.bririvan.map.RestaurantMapOverlay;
import com.bririvan.model.Place;
import com.bririvan.model.TravelPlan;
import com.umeng.a.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

public class c_search_resultmap_activity extends BaseActivity {

	private ImageView locateButton;
	private ImageView backButton;
	TextView addressView;
	private TextView titleView;
	private ImageView listToggle;

	private LinearLayout bottomView;
    public Animation showAnimation, hideAnimation;

	private Drawable markerDrawable;
	/**
	 * Static, so this count and pendingRetries are shared by all instances and outlive the
	 * activity.
	 */
	static int requestCount=0;
	private String type;
	private String title="";
	Handler handler;

	static int pendingRetries = 0;

	Context context;
	double centerLongitude = 0,centerLatitude = 0;
	String pendingAddress="";
	ProgressDialog progressDialog;

	public MapView mapView = null;
	MapController mapController = null;
	MyLocationOverlay myLocationOverlay = null;
	LocationClient locationClient;
	/**
	 * Created with the instance, so it exists before onResume registers it with the
	 * LocationClient.
	 */
	public ResultMapLocationListener locationListener = new ResultMapLocationListener(this);
	LocationData locationData = null;
	RestaurantMapOverlay itemOverlay;
	/**
	 * Stays null when the extras hold no non-empty list or the type is neither A nor C.
	 */
	ArrayList points;
	Timer locationTimer;

	// 请求定位并显示进度框，同时启动每秒执行一次的定时任务
	static void startLocating(c_search_resultmap_activity activity) {
		// pendingRetries is read once here, so the poll task gets the count as it was when
		// locating began.
		int retries = pendingRetries;
		activity.locationClient.requestLocation();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle("提示");
		activity.progressDialog.setMessage("正在获取当前位置...");
		// Back can cancel the dialog but a touch outside cannot; a cancel also dismisses it, which
		// reaches ResultMapDismissListener.
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setIndeterminate(true);
		activity.progressDialog.show();
		activity.progressDialog.setOnDismissListener(new ResultMapDismissListener(activity));
		activity.locationTimer = new Timer();
		// The first run is immediate, then every 1000 ms on the Timer's own background thread,
		// until the timer is cancelled, as onPause does.
		activity.locationTimer.schedule(new ResultMapPollTask(activity, retries), 0L, 1000L);
	}

	@Override
	public void onClick(View v) {
		// Both top buttons close this screen.
		switch (v.getId()) {
		case R.id.tabtopleft: {
			finish();
		}
		break;
		case R.id.tabtopright: {
			finish();
		}
		break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		handler=new LocationHandler2(this);
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm,this);
		MyApplication app = (MyApplication)this.getApplication();
	        // The map manager lives on the application and is created only when absent; onDestroy
	        // destroys and clears it, so the next map screen creates it anew.
	        if (app.mapManager == null) {
	            app.mapManager = new BMapManager(this);
	            app.mapManager.init("YOUR_BAIDU_MAP_KEY", new MapGeneralListener());
        }
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.mapview_bottomview_in);
        hideAnimation = AnimationUtils.loadAnimation(this,R.anim.mapview_bottomview_out);
		Bundle bundle=getIntent().getExtras();
		// The launch must carry extras with a type string; for A or C, the matching list key is
		// then read.
		type= bundle.getString("type");
		if ("A".equals(type)) {
			title=getIntent().getExtras().getString("title");
			ArrayList ranking_data=(ArrayList)getIntent().getSerializableExtra("ranking_data");
			if (ranking_data!=null&&ranking_data.size()>0) {
				points=new ArrayList();
				for(Iterator iterator=ranking_data.iterator();iterator.hasNext();){
					RankingsDetail ranking=(RankingsDetail)iterator.next();
					 if (ranking.latitude!=0&&ranking.longitude!=0&&CommonUtils.containsChinese(ranking.address)) {
						// GeoPoint takes integer microdegrees, so a latitude of 39.9 becomes
						// 39900000.
						final GeoPoint geopoint = new GeoPoint((int)(ranking.latitude * 1E6),(int)(ranking.longitude * 1E6));
						boolean isFavorite=false;
						if (ranking.isFav==1) {
							isFavorite=true;
						}
						// The images' first comment entry must exist and be a Place, as get(0) and
						// the cast require; the distance is divided by 1000 here, so 2500 gives
						// 2.5.
						RestaurantItem item=new RestaurantItem(geopoint, isFavorite, (Place)(ranking.images.comments.get(0)), ranking.restaurantId, ranking.isSelf, ranking.ranking,
								ranking.title, ranking.address, ranking.recommendText, ranking.shareUrl,ranking.distance/1000.0, false);
						item.setMarker(markerDrawable);
						points.add(item);
					}

				}
			}
		}else if ("C".equals(type)) {
			ArrayList ranking_data=(ArrayList)getIntent().getSerializableExtra("data");
			if (ranking_data!=null&&ranking_data.size()>0) {
				points=new ArrayList();
				for(Iterator iterator=ranking_data.iterator();iterator.hasNext();){
					TravelPlan ranking=(TravelPlan)iterator.next();
					if (ranking.latitude!=0&&ranking.longitude!=0&&CommonUtils.containsChinese(ranking.description)) {
						// A search result keeps its longitude in latitude and its latitude in
						// longitude, its address in description and its distance in endDate.
						final GeoPoint geopoint = new GeoPoint((int)(ranking.longitude * 1E6),(int)(ranking.latitude * 1E6));
						// endDate must hold a numeric string, as fillDistances writes it, or
						// parseDouble throws.
						RestaurantItem item=new RestaurantItem(geopoint, ranking.isPublic, (ranking.location), ranking.count, 1, 0,
								ranking.title,ranking.description , ranking.startDate, ranking.tag, Double.parseDouble(ranking.endDate), false);
						item.setMarker(markerDrawable);
						points.add(item);
					}

				}
			}
		}
		markerDrawable=getResources().getDrawable(R.drawable.mapview_mark2);

		setContentView(R.layout.c_find_taozui_resultmap);
		locateButton = (ImageView) this.findViewById(R.id.c_resultmap_getmylocation);
		locateButton.setOnClickListener(new ResultMapClickListener(this));
		mapView=(MapView) this.findViewById(R.id.baidumap);
		// The map's height is the screen height minus dpToPx of 250, and it is laid out above the
		// bottom view so the two do not overlap.
		int height=ApiConfig.screenHeight-CommonUtils.dpToPx(this, 250.0F);
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height);
		layoutParams.addRule(RelativeLayout.ABOVE, R.id.find_taozui_bottomview);
		mapView.setLayoutParams(layoutParams);

		bottomView=(LinearLayout) this.findViewById(R.id.find_taozui_bottomview);

		backButton=(ImageView) this.findViewById(R.id.tabtopleft);
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);

		titleView=(TextView) this.findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#CC33CC"));//CC33CC
		listToggle=(ImageView) this.findViewById(R.id.tabtopright);
		// Both types use the same toggle image; only the title differs: the passed-in title for A
		// and a fixed text for C.
		if (type.equals("A")) {
			titleView.setText(title);
			listToggle.setImageResource(R.drawable.maptolist_shape);
		}else if(type.equals("C")){
			titleView.setText("地图模式");
			listToggle.setImageResource(R.drawable.maptolist_shape);
		}
		listToggle.setOnClickListener(this);

		addressView = (TextView)this.findViewById(R.id.mapview_location);
		String address=(String)GuessPriceDao.getPref(this, "myaddress", "");
		if (address == null || "".equals(address)) {
			addressView.setText("无法获取到您当前的位置");
		}else{
			// Text up to and including the first 市 is dropped, as on the list screen.
			if (address.contains("市")) {
				address=address.substring(address.indexOf("市")+1, address.length());
			}

			addressView.setText("我在:"+address);
		}

       	mapController=mapView.getController();

       	locationClient = new LocationClient(this);

        mapView.setBuiltInZoomControls(false);
        // The map starts at zoom level 12, with built-in zoom buttons hidden and map taps enabled.
        mapView.getController().setZoom(12.0F);
        mapView.getController().enableClick(true);
        myLocationOverlay = new MyLocationOverlay(mapView);
        locationData = new LocationData();


		itemOverlay=new RestaurantMapOverlay(markerDrawable,context, mapView, points,bottomView);
		itemOverlay.addItem(points);
		
		// Clearing first leaves the item overlay as the only overlay on the map.
		mapView.getOverlays().clear();
		mapView.getOverlays().add(itemOverlay);
		mapView.refresh();
		// Posted to the view's queue, so the centring runs on the UI thread after onCreate has
		// returned.
		mapView.post(new CenterMapRunnable(this));
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null)
			locationClient.stop();
		mapView.destroy();
		MyApplication app = (MyApplication)this.getApplication();
		if (app.mapManager != null) {
			app.mapManager.destroy();
			app.mapManager = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if(locationTimer != null){
			// Stops polling, so ResultMapPollTask no longer runs while the screen is paused.
			locationTimer.cancel();
		}
		a_2.a(this);
		mapView.onPause();
		// Mirrors onResume: the listener is unregistered and the client stopped, so no location
		// fixes arrive while paused.
		locationClient.unRegisterLocationListener(locationListener);
		if(locationClient != null){
			locationClient.stop();
		}
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		a_2.b(this);
		mapView.onResume();
		locationClient.registerLocationListener(locationListener);
		// Asks for full address data, allows GPS and sets the bd09ll coordinate type; start comes
		// last so these options apply.
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
        locationClient.start();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view saves and restores its own state alongside the activity's state.
		mapView.onSaveInstanceState(outState);
	}
}
