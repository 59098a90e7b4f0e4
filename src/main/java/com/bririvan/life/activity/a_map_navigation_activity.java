/*
 * Shows one destination on a Baidu map together with the user's last saved position, its distance,
 * and controls to go back, navigate and re-locate. onCreate reads the saved coordinates and
 * address from preferences, builds the destination from a serializable extra of type "A" (a
 * RestaurantDetail) or "C" (a TravelPlan), and adds it as a single marker overlay. The location
 * client is started and stopped in onResume and onPause, and fixes arrive through
 * locationListener. A re-locate request shows a progress dialog and polls with a one-second Timer.
 * The BMapManager lives on the Application object, is created here if absent, and is destroyed in
 * onDestroy.
 */
package com.bririvan.life.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.map.MapPopupOverlay;
import com.bririvan.map.RestaurantItem;
import com.bririvan.model.TravelPlan;
import com.umeng.a.a_2;

import java.util.Timer;

/**
 *	导航页
 *
 */
public class a_map_navigation_activity extends BaseActivity {
	
	Context context;
	Handler handler;
	ProgressDialog progressDialog;
	
	private ImageView backButton;//返回
	private ImageView routeButton;//导航
	private ImageView refreshButton;//刷新

	private TextView hotelNameView;//酒店名称
	private TextView hotelAddressView;//酒店地址
	private TextView distanceView;//距离

	TextView myLocationView;
	private Drawable markerIcon;
	private String type;
	
	com.bririvan.life.model.RestaurantDetail restaurantA;
	com.bririvan.model.TravelPlan restaurantC;
	
	private MapPopupOverlay routeOverlay;
	RestaurantItem mapItem;
	
	double longitude = 0.0;	//经度
	double latitude = 0.0;//纬度
	String myAddress = "";

	double destLongitude = 0.0;
	double destLatitude = 0.0;

	private String distance = "";//距离
	String hotelName = "";
	private String hotelAddress = "";

	public MapView mapView = null;// 地图View
	MapController mapController = null;
	MyLocationOverlay locationOverlay = null;
	/**
	 * Built at field initialization, so the same listener object is registered in every onResume
	 * and unregistered in every onPause.
	 */
	public LocationReceiver locationListener = new LocationReceiver(
			a_map_navigation_activity.this);
	/**
	 * Static counters shared by all instances; requestLocationWithProgress hands the current
	 * pollCount to the timeout task.
	 */
	static int pollCount = 0;
	static int elapsedSeconds = 0; 
	Timer timer;
	LocationClient locationClient;
	LocationData locationData = null;

	//提示安装百度地图
	static void showInstallMapDialog(a_map_navigation_activity activity) {
		// Each button gets its own listener class holding this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DownloadMapAppClickListener(activity));
		builder.setNegativeButton("取消", new DismissClickListener(activity));
		builder.create().show();
	}

	//重新定位，显示进度框并每秒检查一次
	static void requestLocationWithProgress(a_map_navigation_activity activity) {
		// The counter value is captured before the request starts and passed into the timeout
		// task.
		int count = pollCount;
		activity.locationClient.requestLocation();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle("提示");
		activity.progressDialog.setMessage("正在获取当前位置...");
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setIndeterminate(true);
		activity.progressDialog.show();
		// The dismiss listener is attached after show(), and the dialog can be cancelled with the
		// back key but not by touching outside it.
		activity.progressDialog.setOnDismissListener(new NaviDialogDismissListener(activity));
		activity.timer = new Timer();
		// Runs LocateTimeoutTask immediately and then every 1000 ms until the timer is cancelled;
		// onPause cancels it.
		activity.timer.schedule(new LocateTimeoutTask(activity, count), 0L, 1000L);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.initDisplayMetrics(this);
		final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);
		
		String curLon = (String) GuessPriceDao.getPref(this, "lon", "");
		String curLat = (String) GuessPriceDao.getPref(this, "lat", "");
		
		// Coordinates are kept only when both saved strings are non-blank; otherwise both stay
		// 0.0, which later means "no known position".
		if (!CommonUtils.isBlank(curLat) && !CommonUtils.isBlank(curLon)) {
			longitude = Double.parseDouble(curLon);
			latitude = Double.parseDouble(curLat);
		}
		myAddress = (String) GuessPriceDao.getPref(this, "myaddress", "");
		markerIcon = getResources().getDrawable(R.drawable.mapview_mark2);
		
		handler = new LocationHandler(a_map_navigation_activity.this);
		context = a_map_navigation_activity.this;
		MyApplication app = (MyApplication) this.getApplication();
		// The manager is shared through the Application and created only if absent. It is set up
		// before setContentView inflates the MapView, and onDestroy releases it and clears the
		// reference.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			app.mapManager.init("YOUR_BAIDU_MAP_KEY", new MapGeneralListener());
		}
		
		setContentView(R.layout.map_navigation);
		mapView = (MapView) findViewById(R.id.map_navigation);
		
		//返回按钮
		backButton = (ImageView) findViewById(R.id.tabtopleft);
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(new ExitClickListener(a_map_navigation_activity.this));
		
		//导航按钮
		routeButton = (ImageView) findViewById(R.id.tabtopright);
		routeButton.setBackgroundResource(R.drawable.daohang_btn_shape);
		routeButton.setOnClickListener(new NavigateClickListener(a_map_navigation_activity.this));

		//我的位置
		myLocationView = (TextView) findViewById(R.id.map_navigation_mylocation);
		// The address is shown only when it contains 上海市, and it is cut after the first 市. For
		// example, 上海市徐汇区某路 becomes "我在:徐汇区某路". Any other address leaves the view unchanged.
		if (!"".equals(myAddress)) {
			String addr = myAddress;
			if (addr != null && !"".equals(addr) && addr.contains("上海市")) {
				int ind = addr.indexOf("市");
				addr = addr.substring(ind+1,addr.length());
				myLocationView.setText("我在:"+addr);
			}
		}
		hotelNameView = (TextView) findViewById(R.id.map_navigation_hotelname);
		hotelAddressView = (TextView) findViewById(R.id.map_navigation_hoteladdress);
		distanceView = (TextView) findViewById(R.id.map_navigation_hoteldistance);
		refreshButton = (ImageView) findViewById(R.id.map_navigation_refreshlocation);
		refreshButton.setOnClickListener(new RetryLocateClickListener(a_map_navigation_activity.this));
		
		//获取餐厅的具体信息
		Bundle b = getIntent().getExtras();
		if (b != null) {
			 this.type = b.getString("type");
			
			if("A".equals(type)){

				this.restaurantA = (RestaurantDetail) b.getSerializable("restaurant");
				if(restaurantA!=null){
					
					this.hotelName = this.restaurantA.title;
					this.hotelAddress = this.restaurantA.address;
					
					destLongitude = this.restaurantA.longitude;
					destLatitude = this.restaurantA.latitude;
					
					// Distance is computed only when a saved position exists (both values
					// non-zero); otherwise the label is blanked and distance stays "".
					if (latitude != 0.0 && longitude != 0.0) {
						int dis = (int) CommonUtils.getDistance(longitude, latitude, destLongitude, destLatitude);
						// Below 1000 the value is shown as whole metres. Otherwise it is converted
						// to kilometres and cut to one decimal without rounding: 1999 becomes
						// "1.999", which is cut to "1.9" and shown as "1.9km".
						if (dis < 1000) {
							this.distance = Integer.toString(dis);
							distanceView.setText(this.distance + "m");
						} else {
							this.distance = Double.toString(dis/1000.0);
							int ind = this.distance.indexOf(".");
							this.distance = this.distance.substring(0, ind+2);
							distanceView.setText(this.distance + "km");
						}
					} else {
						distanceView.setText("");
					}
					
					// GeoPoint takes integer microdegrees. For example, a latitude of 31.2304
					// becomes 31230400, with the fraction truncated by the cast.
					GeoPoint point = new GeoPoint((int) (destLatitude * 1E6),
							(int) (destLongitude * 1E6));
					
					// The marker gets the parsed distance string when one was computed, and 0.0
					// otherwise.
					if(!"".equals(this.distance)){
						mapItem = new RestaurantItem(
								point,
								false,
								null,
								restaurantA.id,
								0,
								0,
								this.hotelName,
								this.hotelAddress,
								"",
								"",
								Double.parseDouble(this.distance), 
								false
						);
					}else{
						mapItem = new RestaurantItem(point, 
								false,
								null,
								this.restaurantA.id,
								0,
								0,
								this.hotelName,
								this.hotelAddress, 
								"", 
								"", 
								0.0, 
								false
						);
					}
				}
			} else if ("C".equals(type)) {
				this.restaurantC = (TravelPlan) b.getSerializable("restaurant");
				if(restaurantC!=null){

					this.hotelName = this.restaurantC.title;
					this.hotelAddress = this.restaurantC.description;
					
					// For type "C", destLongitude is taken from the plan's latitude field and
					// destLatitude from its longitude field.
					destLongitude = this.restaurantC.latitude;
					destLatitude = this.restaurantC.longitude;
					
					// This branch takes its distance from endDate, read as kilometres and scaled
					// by 1000 into whole metres. The same metre and kilometre formatting as type
					// "A" is then applied, and no label is set when endDate is empty.
					if (this.restaurantC.endDate != null && !"".equals(this.restaurantC.endDate)) {
						int dis = (int)(Double.parseDouble(this.restaurantC.endDate)*1000.0);
						if (dis < 1000) {
							distanceView.setText(dis + "m");
						} else {
							String distance = Double.toString(dis / 1000.0);
							int ind = distance.indexOf(".");
							distance = distance.substring(0, ind + 2);
							distanceView.setText(distance + "km");
						}
					}

					GeoPoint point = new GeoPoint((int) (destLatitude * 1E6),
							(int) (destLongitude * 1E6));
					
					// The marker distance is endDate parsed directly, or 0.0 when endDate is
					// empty; the plan's count field serves as the item id.
					if(this.restaurantC.endDate!=null&&!"".equals(this.restaurantC.endDate)){
						mapItem = new RestaurantItem(point, 
								false,
								null,
								this.restaurantC.count,
								0,
								0,
								this.hotelName,
								this.hotelAddress, 
								"", 
								"", 
								Double.parseDouble(this.restaurantC.endDate), 
								false
						);
					}else{
						mapItem = new RestaurantItem(
								point, 
								false, 
								null,
								this.restaurantC.count, 
								0, 
								0,
								this.hotelName,
								this.hotelAddress, 
								"", 
								"", 
								0.0,
								false
						);
					}
				}
			}
			
			// Labels are filled only with non-empty values, so their layout defaults remain
			// otherwise.
			if(hotelAddress!=null&&!"".equals(hotelAddress)){
				hotelAddressView.setText(hotelAddress);
			}
			if(hotelName!=null&&!"".equals(hotelName)){
				hotelNameView.setText(hotelName);
			}
		}
	
		//加载地图
		mapController = mapView.getController();
		locationClient = new LocationClient(this);

		mapView.setBuiltInZoomControls(false);
		// Zoom level 20 with the built-in zoom controls hidden.
		mapView.getController().setZoom(20);
		mapView.getController().enableClick(true);
		locationOverlay = new MyLocationOverlay(mapView);
		locationData = new LocationData();
		
		// Without a destination (no extras, an unknown type, or a null extra), no overlay is added
		// and the map is not centred.
		if(mapItem!=null){
			routeOverlay = new MapPopupOverlay(a_map_navigation_activity.this, markerIcon, mapView,
				mapItem, backButton);
			routeOverlay.addItem(mapItem);
			// Clears existing overlays so the destination marker is the only one.
			mapView.getOverlays().clear();
			mapView.getOverlays().add(routeOverlay);
			mapView.refresh();
			// Posted to run after the view is laid out, once the overlay has been added and the
			// map refreshed.
			mapView.post(new MapCenterRunnable(a_map_navigation_activity.this));
		}
	}

	@Override
	protected void onDestroy() {
		// The client is stopped before the map view and the shared manager are destroyed.
		if (locationClient != null) {
			locationClient.stop();
		}
		mapView.destroy();
		
		MyApplication app = (MyApplication) this.getApplication();
		if (app.mapManager != null) {
			// Nulling the reference makes the next onCreate build a new manager.
			app.mapManager.destroy();
			app.mapManager = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Cancels the re-locate polling so no timer task outlives the visible screen.
		if(timer!=null){
			timer.cancel();
		}
		a_2.a(this);
		mapView.onPause();
		// Unregistering the listener before stopping the client means no fix reaches this screen
		// while it is paused.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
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
		// The listener is registered and the options are set before start(), so the first fix
		// carries an address in bd09ll coordinates.
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		locationClient.setLocOption(option);
		locationClient.start();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view saves and restores its own state through these two callbacks, after the
		// activity's own state.
		mapView.onSaveInstanceState(outState);
	}

}
