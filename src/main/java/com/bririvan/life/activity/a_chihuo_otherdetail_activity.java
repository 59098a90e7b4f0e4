/*
 * Shows one restaurant's detail screen: name, address, phone numbers, favourite count, distance
 * from the stored location and a grid of recommended restaurants. onCreate builds the views and
 * wires the listeners. It then takes a serialized RestaurantDetail from the intent and fills the
 * screen at once through showRestaurant, or, given only an id, starts DetailLoadTask instead. The
 * static helpers share the restaurant, add or remove a favourite and open the phone picker, all
 * working through the activity's fields. Add and remove re-read the stored user id first and open
 * the login screen when it is zero.
 */
package com.bririvan.life.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.adapter.MyGridView;
import com.bririvan.adapter.TelAdapter;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ImageCache;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.model.Place;
import com.umeng.a.a_2;

import java.util.ArrayList;

//餐厅详情
public class a_chihuo_otherdetail_activity extends BaseActivity{
	private LinearLayout rootLayout;
	private LinearLayout line1Layout;
	private LinearLayout line2Layout;
	private LinearLayout line3Layout;
	private RelativeLayout navigationLayout;
	private RelativeLayout telLayout;

	private View line1Overlay;
	private View line2Overlay;
	private View line3Overlay;

	private ImageButton groupDinnerButton;
	private ImageButton shareButton;
	TextView telText;
	TextView nameText;
	private TextView distanceText;

	private ImageView backButton;
	private TextView titleText;

	private int screenWidth=-1;

	TextView addressText;
	TextView loveCountText;
	Context context;
	Handler handler;
	RestaurantDetail restaurant;
	/**
	 * Replaced by the restaurant's recommendRestaurants list in showRestaurant, so it may become
	 * null there.
	 */
	ArrayList dataList;
	private NearbyRestaurantAdapter adapter;
	MyGridView restaurantGrid;
	/**
	 * Stays -1 until the intent supplies a detail or an id; getInt gives 0 when no id was passed,
	 * and then nothing is loaded.
	 */
	int restaurantId = -1;
	/**
	 * Copied from restaurant.isFav; 0 picks the plain love drawable and any other value picks
	 * love_on.
	 */
	int isLoved = 0;
	ImageButton loveButton;
	int userId = 0;
	/**
	 * Stays -1 until showRestaurant copies favoriteTotal into it.
	 */
	int loveCount = -1;
	
	int itemWidth;
	int itemHeight;

	Dialog phoneDialog;
	ListView phoneListView;
	/**
	 * Set only when the restaurant has a non-empty phone string, which is also the only case where
	 * the phone row gets a click listener.
	 */
	String[] phoneNumbers;
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE), this);
		// A stored id of 0 is the not-logged-in value that addFavorite and removeFavorite check
		// for.
		userId = (Integer) GuessPriceDao.getPref(a_chihuo_otherdetail_activity.this, "USERID", 0);
		// Three columns across the screen less 30dp; for example, 1080 px wide at density 3 gives
		// (1080 - 90) / 3 = 330 px.
		itemWidth = (ApiConfig.screenWidth - CommonUtils.dpToPx(context, 30))/3;
		itemHeight = ApiConfig.screenHeight/7;
		handler = new CountHandler(this);
		context = this;
		screenWidth = CommonUtils.getDensityLevel();
		dataList = new ArrayList();
		setContentView(R.layout.a_other_restaurantdetail);

		rootLayout = (LinearLayout)findViewById(R.id.a_other_detail_root);
		// An alpha of 127 out of 255 leaves the root background about half transparent.
		rootLayout.getBackground().setAlpha(127);
		line1Layout = (LinearLayout)findViewById(R.id.a_other_detail_line1root);
		line2Layout = (LinearLayout)findViewById(R.id.a_other_detail_line2root);
		line3Layout = (LinearLayout)findViewById(R.id.a_other_detail_line3root);

		line1Overlay = (View) findViewById(R.id.a_other_detail_line1_white);
		line1Overlay.setBackgroundColor(Color.WHITE);
		// 51 out of 255 makes each white overlay 20% opaque.
		line1Overlay.getBackground().setAlpha(51);
		line2Overlay = (View) findViewById(R.id.a_other_detail_line2_white);
		line2Overlay.setBackgroundColor(Color.WHITE);
		line2Overlay.getBackground().setAlpha(51);
		line3Overlay = (View) findViewById(R.id.a_other_detail_line3_white);
		line3Overlay.setBackgroundColor(Color.WHITE);
		line3Overlay.getBackground().setAlpha(51);

		backButton = (ImageView)findViewById(R.id.tabtopleft);
		backButton.setBackgroundResource(R.drawable.back);
		backButton.setOnClickListener(new FinishClickListener(this));
		titleText = (TextView)findViewById(R.id.tabtoptitle);
		titleText.setTextColor(Color.parseColor("#16c3d1"));
		titleText.setText("餐厅详情");
		telText = (TextView)findViewById(R.id.a_other_restaurant_tel);
		distanceText = (TextView) findViewById(R.id.a_other_distance);
		addressText = (TextView)findViewById(R.id.a_other_restaurant_address);
		loveCountText = (TextView)findViewById(R.id.a_other_lovecount);
		nameText = (TextView)findViewById(R.id.a_other_name);
		telLayout = (RelativeLayout)findViewById(R.id.a_other_telrootview);
		navigationLayout = (RelativeLayout)findViewById(R.id.a_other_navigation);
		groupDinnerButton = (ImageButton)findViewById(R.id.a_other_groupdinner);
		shareButton = (ImageButton)findViewById(R.id.a_other_share);
		shareButton.setOnClickListener(new ActionClickListener(this));
		loveButton = (ImageButton)findViewById(R.id.a_other_love);
		loveButton.setOnClickListener(new FavoriteClickListener(this));

		groupDinnerButton.setOnClickListener(new BookClickListener(this));
		restaurantGrid = (MyGridView)findViewById(R.id.a_other_restaurantgrid);
		restaurantGrid.setOnItemClickListener(new RestaurantItemClickListener(this));

		// The cache is created lazily and kept in ApiConfig, so a screen that finds it already set
		// reuses it.
		if(ApiConfig.imageCache == null){
			ApiConfig.imageCache = new ImageCache();
		}
		
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			// A serialized detail lets the screen fill at once without a network request.
			restaurant = (RestaurantDetail) bundle.getSerializable("restaurantdetail");
			if(restaurant != null){
				isLoved = restaurant.isFav;
				restaurantId = restaurant.id;
				// The favourite icon is chosen before showRestaurant fills the rest of the screen.
				if(isLoved == 0){
					loveButton.setBackgroundResource(R.drawable.love);
				}else{
					loveButton.setBackgroundResource(R.drawable.love_on);
				}
				showRestaurant();
			}else{
				// Without a detail, only the id is read and the same request code 21 that the
				// ranking list uses is run with the current user id.
				restaurantId = bundle.getInt("restaurant_id");
				if(restaurantId != 0){
					new DetailLoadTask(this,this).execute(21,restaurantId,userId);
				}
			}
		}

	}

	/**
	 * Reads only the restaurant field, so that field must be set before this is called; it fills
	 * every text view, the recommendation grid and the distance.
	 */
	final void showRestaurant(){
		dataList = restaurant.recommendRestaurants;
		// The adapter is attached only for a non-empty list, so with no recommendations the grid
		// keeps no adapter.
		if(dataList != null && dataList.size() >0){
			adapter = new NearbyRestaurantAdapter(this);
			restaurantGrid.setAdapter(adapter);
		}

		loveCount = restaurant.favoriteTotal;
		loveCountText.setText(Integer.toString(loveCount));
		String tel = restaurant.phone;
		// With no phone, both the divider row and the phone row are hidden and no click listener
		// is set.
		if(tel == null || "".equals(tel)){
			line3Layout.setVisibility(View.GONE);
			telLayout.setVisibility(View.GONE);
		}else{
			line3Layout.setVisibility(View.VISIBLE);
			// A value such as "123,456" becomes two entries for the picker, while the text view
			// still shows the raw string.
			phoneNumbers = tel.split(",");
			telText.setText(restaurant.phone);
			telLayout.setVisibility(View.VISIBLE);
			telLayout.setOnClickListener(new PhoneClickListener(a_chihuo_otherdetail_activity.this));
		}

		nameText.setText(restaurant.title);
		// The navigation row gets its listener only when there is an address to open.
		if(restaurant.address != null && !"".equals(restaurant.address)){
			addressText.setText(restaurant.address);
			navigationLayout.setOnClickListener(new RestaurantOpenListener(a_chihuo_otherdetail_activity.this));
		}
		double longitude = 0;
		double latitude = 0;
		// The stored coordinates are strings that default to empty when no location has been
		// saved.
		String lon = (String) GuessPriceDao.getPref(context, "lon", "");
		String lat = (String) GuessPriceDao.getPref(context, "lat", "");
		if(!CommonUtils.isBlank(lat) && !CommonUtils.isBlank(lon)){
			longitude = Double.parseDouble(lon);
			latitude = Double.parseDouble(lat);
		}
		// A coordinate of exactly 0 is treated as missing, on either side, and the distance text
		// is cleared.
		if(longitude != 0 && latitude != 0 && restaurant.latitude != 0.0
				&& restaurant.longitude != 0.0){
			int distance =(int) CommonUtils.getDistance(longitude, latitude, restaurant.longitude, restaurant.latitude);
			if(distance < 1000){
				distanceText.setText(distance + "m");
			}else{
				// Kilometres are truncated to one decimal rather than rounded: 1999 m gives
				// "1.999", then the substring up to one digit after the point gives "1.9km".
				String str = Double.toString((double)distance/1000);
				String str_s = str.substring(0,str.indexOf(".")+2);
				distanceText.setText(str_s + "km");
			}
		}else{
			distanceText.setText("");
		}
	}

	// 分享餐厅，带上第一个地点的图片
	static void shareRestaurant(a_chihuo_otherdetail_activity activity){
		// The global share flag is cleared before the dialog opens.
		ApiConfig.isShared = false;
		// Uses the first place's picture, or an empty string when there are no places.
		String image = activity.restaurant.images != null && activity.restaurant.images.comments != null && activity.restaurant.images.comments.size() > 0
				? ((Place) activity.restaurant.images.comments.get(0)).detail : "";
		DialogHelper.showShareDialog(activity, 0, new ShareCallback2(activity, image));
	}

	static void removeFavorite(a_chihuo_otherdetail_activity activity){
		// The id is re-read from preferences so that a login finished after onCreate is seen.
		activity.userId = (Integer) GuessPriceDao.getPref(activity, "USERID", 0);
		if(activity.userId != 0){
			// Request code 11 is run with the user id and restaurant id in the third and fifth
			// places.
			new RemoveFavoriteTask(activity, activity).execute(11, 0, activity.userId, 0, activity.restaurantId);
		}else{
			Toast.makeText(activity, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
			Bundle bundle = new Bundle();
			bundle.putString("from", "a_chihuo_otherdetail");
			bundle.putBoolean("isSingle", true);
			// Screen 404 is opened with a "from" tag naming this screen and isSingle set to true.
			ActivityLauncher.startActivityById(activity, 404, bundle);
		}
	}

	static void addFavorite(a_chihuo_otherdetail_activity activity){
		activity.userId = (Integer) GuessPriceDao.getPref(activity, "USERID", 0);
		if(activity.userId != 0){
			// Adding uses request code 9 with the user id and restaurant id, unlike the
			// five-argument remove call.
			new AddFavoriteTask(activity, activity).execute(9, activity.userId, activity.restaurantId);
		}else{
			Toast.makeText(activity, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
			Bundle bundle = new Bundle();
			bundle.putString("from", "a_chihuo_otherdetail");
			bundle.putBoolean("isSingle", true);
			ActivityLauncher.startActivityById(activity, 404, bundle);
		}
	}

	// 弹出号码选择对话框
	static void showPhoneDialog(a_chihuo_otherdetail_activity activity){
		// A new dialog is built on every call, listing the numbers split by showRestaurant.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("选择号码");
		View view = LayoutInflater.from(activity).inflate(R.layout.tel_dialog, null);
		activity.phoneListView = (ListView) view.findViewById(R.id.tel_dialog_list);
		TelAdapter phoneAdapter = new TelAdapter(activity.phoneNumbers, activity);
		activity.phoneListView.setAdapter(phoneAdapter);
		activity.phoneListView.setOnItemClickListener(new PhoneItemClickListener(activity));
		builder.setView(view);
		// A null listener still lets the negative button dismiss the dialog.
		builder.setNegativeButton("取消", null);
		// The dialog and its list are kept on the activity, replacing any from an earlier call.
		activity.phoneDialog = builder.create();
		activity.phoneDialog.show();
	}

}
