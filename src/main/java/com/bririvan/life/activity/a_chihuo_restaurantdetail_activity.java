/*
 * Shows one restaurant's detail screen. The restaurant comes either as a serialized object in the
 * intent extras, which is bound at once, or as an id that RestaurantDataCallback is started with.
 * bindRestaurant fills the gallery and recommended-dish lists and sends message 1 to the handler.
 * fillDetailViews then fills the text rows from the same restaurant and hides each row whose value
 * is empty or zero. The static helpers take the activity as an argument and work through its
 * package-private fields. Image loading uses the "restaurantdetail" config, which is stopped in
 * onPause and restarted in onResume.
 */
package com.bririvan.life.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.adapter.DishImageAdapter;
import com.bririvan.adapter.MyGridView;
import com.bririvan.adapter.TelAdapter;
import com.bririvan.imageloader.DeviceUtils;
import com.bririvan.imageloader.ImageConfig;
import com.bririvan.imageloader.ImageLoader;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.CouponDetailFetcher;
import com.bririvan.life.model.RestaurantDetail;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.ImageCache;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.model.AccountInfo;
import com.bririvan.model.IdNameItem;
import com.bririvan.model.LinkBean;
import com.bririvan.model.ListPair;
import com.bririvan.model.DetailBean;
import com.bririvan.model.Place;
import com.bririvan.model.SessionBean;
import com.bririvan.ui.MyGallery;
import com.bririvan.ui.PageIndicatorView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 餐厅详细信息
 */
public class a_chihuo_restaurantdetail_activity extends BaseActivity {

	/**
	 * Refreshed from the USERID preference before each favorite call; 0 means no logged-in user
	 * and leads to the login prompt.
	 */
	int userId = 0;// 用户Id
	/**
	 * Set from the "frompush" extra in onCreate.
	 */
	boolean fromPush = false;
	/**
	 * Set from the "isfromad" extra in onCreate.
	 */
	boolean fromAd = false;// 是否是从广告页面进来的
	/**
	 * Stays -1 until fillDetailViews copies the restaurant's favoriteTotal into it.
	 */
	int loveCount = -1;// 喜欢人数
	/**
	 * Taken from restaurant.id or from the "restaurant_id" extra, and passed to both favorite
	 * callbacks; -1 means neither was read.
	 */
	int restaurantId = -1;// 餐厅id
	/**
	 * Chooses the love or love_on drawable for loveButton in onCreate.
	 */
	int favorite = 0;// 是否被收藏，0:未收藏
	/**
	 * Pattern passed to CommonUtils.formatTimestamp for both ends of the coupon validity period.
	 */
	String dateFormat = "yyyy-MM-dd";
	/**
	 * Holds dp at declaration; onCreate overwrites it in place with the pixel value, so later
	 * readers get pixels.
	 */
	int leftMargin = 10;
	int topMargin = 10;
	/**
	 * Applied in SP units to each generated service label.
	 */
	int textSize = 15;
	boolean loaded = false;

	@Override
	public void onBackPressed() {
		// Sends the system back key through the back button's click so both paths run the same
		// BackClickListener code.
		backButton.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 是否从推送或广告进入
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.fromPush = extras.getBoolean("frompush", false);
			this.fromAd = extras.getBoolean("isfromad", false);
		}
		// Stored before any adapter is built, because GalleryAdapter and DishImageAdapter are
		// given this context.
		context = this;
		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId(
				(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE),
				this);
		// The preference default is the Integer 0, so the cast yields 0 when no user id is saved.
		userId = (Integer) GuessPriceDao.getPref(this, "USERID", 0);
		setContentView(R.layout.a_restaurantdetail);
		// The conversion replaces the dp value in place, so it must run only once for each
		// instance.
		leftMargin = CommonUtils.dpToPx(this, leftMargin);
		topMargin = CommonUtils.dpToPx(this, topMargin);
		
		dataHelper = new ImageCache();
		dataHelper.setLowMemory(true);
		ImageConfig imageConfig = new ImageConfig();
		// Keeps the default disk cache settings only when storage is sufficient and external
		// storage is mounted. Otherwise external storage is turned off, and with too little
		// storage the disk cache is disabled entirely.
		if(CommonUtils.hasEnoughStorage(this)) {
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				
			} else {
				imageConfig.useExternalStorage = false;
			}
		} else {
			imageConfig.diskCacheEnabled = false;
		}
		imageConfig.loadingResId = R.drawable.moren_small;
		// Half of the memory class times 1024*1024; for example, a memory class of 64 gives
		// 1048576*64/2 = 33554432.
		imageConfig.memoryCacheSize = 1024 * 1024
				* DeviceUtils.getMemoryClass2(this) / 2;
		imageLoader = ImageLoader.init(this);
		// Registered under the same key that onPause and onResume pass to setRunning.
		imageLoader.addConfig("restaurantdetail", imageConfig);
		
		// Created before the extras are read, because bindRestaurant sends its message to this
		// handler.
		handler = new RestaurantDetailHandler(this);
		dividerView = findViewById(R.id.a_detail_line3);
		locationLayout = (LinearLayout)findViewById(R.id.restautdetaillocationlayout);
		rankingIcon = (ImageView) findViewById(R.id.a_detail_isranking);
		biandaoRoot = (LinearLayout) findViewById(R.id.a_detail_biandao_root);
		timeRoot = (LinearLayout)findViewById(R.id.a_detail_time_root);
		atmosphereRoot = (LinearLayout)findViewById(R.id.a_detail_atmosphere_root);
		consumptionRoot = (LinearLayout)findViewById(R.id.a_detail_consumption_root);
		lowestConsumptionRoot = (LinearLayout)findViewById(R.id.a_detail_lowestconsumption_root);
		privateRoomRoot = (LinearLayout)findViewById(R.id.a_detail_privateroom_root);
		parkRoot = (LinearLayout)findViewById(R.id.a_detail_park_root);
		recommendDishRoot = (LinearLayout) findViewById(R.id.a_detail_recommenddish_root);
		navigationView = (RelativeLayout) findViewById(R.id.a_detail_navigation);
		groupDinnerButton = (ImageButton) findViewById(R.id.a_detail_groupdinner);
		shareButton = (ImageButton) findViewById(R.id.a_detail_share);
		shareButton.setOnClickListener(new ShareClickListener(this));

		loveButton = (ImageButton) findViewById(R.id.a_detail_love);
		loveButton.setOnClickListener(new FavoriteClickListener2(this));
		groupDinnerButton.setOnClickListener(new GroupDinnerClickListener(this));

		telRootView = (RelativeLayout) findViewById(R.id.a_detail_telrootview);
		couponNameText = (TextView) findViewById(R.id.a_detail_coupon_name);
		couponValidText = (TextView) findViewById(R.id.a_detail_coupon_valid);
		telText = (TextView) findViewById(R.id.a_detail_restaurant_tel);
		nameView = (TextView) findViewById(R.id.a_detail_name);
		addressView = (TextView) findViewById(R.id.a_detail_restaurant_address);
		loveCountView = (TextView) findViewById(R.id.a_detail_lovecount);
		biandaoView = (TextView) findViewById(R.id.a_detail_biandao);
		distanceText = (TextView) findViewById(R.id.a_detail_distance);

		backButton = (ImageView) findViewById(R.id.tabtopleft);
		backButton.setBackgroundResource(R.drawable.back);
		backButton.setOnClickListener(new BackClickListener(this));

		titleView = (TextView) findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#16c3d1"));
		titleView.setText("餐厅详情");

		scrollView = (ScrollView) findViewById(R.id.a_detail_scroll);
		moreButton = (LinearLayout) findViewById(R.id.a_detail_more);
		moreButton.setOnClickListener(new ToggleDetailClickListener(this));

		baseServiceLayout = (LinearLayout) findViewById(R.id.a_detail_more_baseservice);
		otherServiceLayout = (LinearLayout) findViewById(R.id.a_detail_more_otherservice);

		timeText = (TextView) findViewById(R.id.a_detail_time);
		atmosphereText = (TextView) findViewById(R.id.a_detail_atmosphere);
		consumptionText = (TextView) findViewById(R.id.a_detail_consumption);
		lowestConsumptionText = (TextView) findViewById(R.id.a_detail_lowestconsumption);
		privateRoomText = (TextView) findViewById(R.id.a_detail_privateroom);
		parkText = (TextView) findViewById(R.id.a_detail_park);

		pageIndicator = (PageIndicatorView) findViewById(R.id.a_detail_piv);

		gallery = (MyGallery) findViewById(R.id.a_detail_gallery);
		gallery.setOnItemSelectedListener(new SpinnerSelectListener(this));

		dishGrid = (MyGridView) findViewById(R.id.a_detail_dishesgrid);
		dishGrid.setOnItemClickListener(new ItemClickListener2(this));

		// When a serialized restaurant is present, the view binds at once; otherwise only the id
		// is read and the data is fetched in the background.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			restaurant = (RestaurantDetail) bundle
					.getSerializable("restaurantdetail");
			if (restaurant != null) {
				this.favorite = restaurant.isFav;
				this.restaurantId = restaurant.id;
				if (favorite == 0) {
					loveButton.setBackgroundResource(R.drawable.love);
				} else {
					loveButton.setBackgroundResource(R.drawable.love_on);

				}
				bindRestaurant();
			} else {
				restaurantId = bundle.getInt("restaurant_id");
				// getInt returns 0 when the extra is missing, so no fetch starts and the screen
				// stays unfilled.
				if (restaurantId != 0) {
					// Arguments are passed in the order the callback expects: the request code 21,
					// then the restaurant id and user id.
					new RestaurantDataCallback(this, this).execute(21,
							restaurantId, userId);
				}
			}
		}

	}

	
	/**
	 * Turns minutes since midnight into zero-padded "HH:mm". One day (1440) is subtracted once, so
	 * a close time past midnight such as 1530 becomes 90 and prints "01:30"; 570 prints "09:30".
	 * Exactly 1440 is not reduced and prints "24:00".
	 */
	static String formatMinutes(int min) {
		if (min > 1440) {
			min -= 1440;
		}
		int h = min / 60;
		int m = min - (h * 60);
		String hh = Integer.toString(h);
		String mm = Integer.toString(m);
		if (hh.length() < 2) {
			hh = "0" + hh;
		}
		if (mm.length() < 2) {
			mm = "0" + mm;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(hh).append(":").append(mm);
		return sb.toString();
	}

	/**
	 * Expects restaurant to be set, since isRanking is read first. It appends to galleryItems and
	 * dishNames without clearing them, so a second call would add duplicate entries.
	 */
	final void bindRestaurant() {
		if (restaurant.isRanking == 1) {
			rankingIcon.setVisibility(View.VISIBLE);
		}
		services = restaurant.services;
		// services is assigned before message 1 is sent, so the code handling that message can
		// read it.
		handler.sendEmptyMessage(1);
		int j;
		if (restaurant != null) {
			ListPair images = restaurant.images;
			ArrayList<DetailBean> videos = restaurant.videos;
			ArrayList<Place> comments = null;
			ArrayList<LinkBean> photos = null;
			if (images != null) {
				comments = images.comments;
				photos = images.photos;
			}
			// Density level 0 takes the videos' content, the comments' district and the photos'
			// url; every other level takes the videos' url, the comments' detail and the photos'
			// remark. In both cases items are ordered videos, then comments, then photos.
			switch (CommonUtils.getDensityLevel()) {
			case 0:
				if (videos != null && videos.size() > 0) {
					for (int i = 0; i < videos.size(); i++) {
						SessionBean bean = new SessionBean();
						// rememberMe marks an entry as a video, and username carries that video's
						// date; the other two sources leave both unset.
						bean.rememberMe = true;
						DetailBean detail = videos.get(i);
						if (detail != null) {
							bean.username = detail.date;
							bean.password = detail.content;
						} else {
							// Null entries still add an item with empty strings, so gallery
							// positions stay aligned with the indicator count.
							bean.username = "";
							bean.password = "";
						}
						galleryItems.add(bean);
					}
				}
				if (comments != null && comments.size() > 0) {
					for (j = 0; j < comments.size(); j++) {
						SessionBean bean = new SessionBean();
						bean.rememberMe = false;
						if (comments.get(j) != null) {
							bean.password = comments.get(j).district;
						} else {
							bean.password = "";
						}
						galleryItems.add(bean);
					}
				}
				if (photos != null && photos.size() > 0) {
					for (j = 0; j < photos.size(); j++) {
						SessionBean bean = new SessionBean();
						bean.rememberMe = false;
						if (photos.get(j) != null) {
							bean.password = photos.get(j).url;
						} else {
							bean.password = "";
						}
						galleryItems.add(bean);
					}
				}
				break;
			default:
				if (videos != null && videos.size() > 0) {
					for (int i = 0; i < videos.size(); i++) {
						SessionBean bean = new SessionBean();
						bean.rememberMe = true;
						DetailBean detail = videos.get(i);
						if (detail != null) {
							bean.username = detail.date;
							bean.password = detail.url;
						} else {
							bean.username = "";
							bean.password = "";
						}
						galleryItems.add(bean);
					}
				}
				if (comments != null && comments.size() > 0) {
					for (j = 0; j < comments.size(); j++) {
						SessionBean bean = new SessionBean();
						bean.rememberMe = false;
						if (comments.get(j) != null) {
							bean.password = comments.get(j).detail;
						} else {
							bean.password = "";
						}
						galleryItems.add(bean);
					}
				}
				if (photos != null && photos.size() > 0) {
					for (j = 0; j < photos.size(); j++) {
						SessionBean bean = new SessionBean();
						bean.rememberMe = false;
						if (photos.get(j) != null) {
							bean.password = photos.get(j).remark;
						} else {
							bean.password = "";
						}
						galleryItems.add(bean);
					}
				}
				break;
			}
			// The indicator gets one dot per gallery item and starts on the first; with no items
			// the gallery is hidden and no adapter is set.
			if (galleryItems.size() > 0) {
				galleryAdapter = new GalleryAdapter(this, context, galleryItems);
				gallery.setAdapter(galleryAdapter);
				pageIndicator.setCount(galleryItems.size());
				pageIndicator.setSelectedIndex(0);
				pageIndicator.setSelectedDot(R.drawable.blue_dian);
			} else {
				gallery.setVisibility(View.GONE);
			}

		}
		if (restaurant != null && restaurant.recommendFoods != null
				&& restaurant.recommendFoods.size() > 0) {
			ArrayList<AccountInfo> dishes = restaurant.recommendFoods;
			// Takes at most six dishes: nine recommendations give 6 names, four give 4.
			int count = (dishes.size() > 6) ? 6 : dishes.size();
			for (int i = 0; i < count; i++) {
				AccountInfo info = dishes.get(i);
				if (info != null) {
					dishNames.add(info.subtitle);
				} else {
					dishNames.add("");
				}
			}
		}
		// An empty name list hides the whole recommended-dish section instead of showing an empty
		// grid.
		if (dishNames != null && dishNames.size() > 0) {
			dishAdapter = new DishImageAdapter(imageLoader, context, dishNames);
			dishGrid.setAdapter(dishAdapter);
		} else {
			recommendDishRoot.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Builds a phone-choice dialog over activity.phones. fillDetailViews sets that array only when
	 * the restaurant has a phone string, so this must be called after it. The list and dialog are
	 * stored on the activity.
	 */
	static void showTelDialog(a_chihuo_restaurantdetail_activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("选择号码");
		View view = LayoutInflater.from(activity).inflate(R.layout.tel_dialog, null);
		activity.telList = (ListView) view.findViewById(R.id.tel_dialog_list);
		TelAdapter telAdapter = new TelAdapter(activity.phones, activity);
		activity.telList.setAdapter(telAdapter);
		activity.telList.setOnItemClickListener(new TelItemClickListener(activity));
		builder.setView(view);
		builder.setNegativeButton("取消", null);
		activity.telDialog = builder.create();
		activity.telDialog.show();
	}

	/**
	 * Posts the thumbnail reset for the selected position to the handler, but only once a gallery
	 * adapter exists; an empty gallery posts nothing.
	 */
	static void onGalleryItemSelected(a_chihuo_restaurantdetail_activity activity,
			AdapterView<?> view, int position) {
		if (activity.galleryAdapter != null) {
			activity.handler.post(new ResetThumbnailsRunnable(activity, position, view));
		}
	}

	static void shareRestaurant(a_chihuo_restaurantdetail_activity activity,
			RestaurantDetail detail) {
		// The shared flag is cleared before the share dialog opens.
		ApiConfig.isShared = false;
		// 取第一张图片作为分享图片
		String imageUrl = detail.images != null && detail.images.comments != null
				&& detail.images.comments.size() > 0
				? ((Place) detail.images.comments.get(0)).detail : "";
		DialogHelper.showShareDialog(activity, 0, new ShareActionListener(activity, detail, imageUrl));
	}

	/**
	 * Fills the text rows of the detail view from activity.restaurant. Each optional row is hidden
	 * when its value is null, empty or zero. The service rows are then added, and the scroll view
	 * is sent back to the top.
	 */
	static void fillDetailViews(a_chihuo_restaurantdetail_activity activity) {
		String lonText = (String) GuessPriceDao.getPref(activity, "lon", "");
		String latText = (String) GuessPriceDao.getPref(activity, "lat", "");
		double lat;
		double lon;
		// Blank saved coordinates fall back to 0, which later hides the distance row. Non-numeric
		// strings make parseDouble throw NumberFormatException.
		if (!CommonUtils.isBlank(latText) && !CommonUtils.isBlank(lonText)) {
			lon = Double.parseDouble(lonText);
			lat = Double.parseDouble(latText);
		} else {
			lat = 0.0;
			lon = 0.0;
		}
		// Distance is shown only when both the user's and the restaurant's coordinates are
		// non-zero.
		if (lon != 0.0 && lat != 0.0 && activity.restaurant.latitude.doubleValue() != 0.0
				&& activity.restaurant.longitude.doubleValue() != 0.0) {
			int distance = (int) CommonUtils.getDistance(lon, lat,
					activity.restaurant.longitude.doubleValue(),
					activity.restaurant.latitude.doubleValue());
			// Below 1000 m the value is shown in metres, for example "850m". Otherwise the
			// kilometre string is cut one digit after the point without rounding: 12345 gives
			// "12.345" and shows "12.3km", and 1999 shows "1.9km".
			if (distance < 1000) {
				activity.distanceText.setText(distance + "m");
			} else {
				String km = Double.toString(distance / 1000.0);
				String shortKm = km.substring(0, km.indexOf(".") + 2);
				activity.distanceText.setText(shortKm + "km");
			}
		} else {
			activity.distanceText.setText("");
			activity.locationLayout.setVisibility(View.GONE);
		}
		// The coupon row is looked up here instead of in onCreate.
		activity.couponRootView = (RelativeLayout) activity.findViewById(R.id.a_detail_coupon_rootview);
		activity.coupons = activity.restaurant.coupons;
		if (activity.coupons != null && activity.coupons.size() > 0) {
			activity.couponRootView.setOnClickListener(new CouponClickListener(activity));
			// Only the first coupon's title and period are shown, for example "有效期: start 至 end".
			CouponDetailFetcher coupon = activity.coupons.get(0);
			activity.couponNameText.setText(coupon.title);
			String period = CommonUtils.formatTimestamp(coupon.startDate, activity.dateFormat)
					+ " 至 " + CommonUtils.formatTimestamp(coupon.endDate, activity.dateFormat);
			activity.couponValidText.setText("有效期: " + period);
		} else {
			activity.couponRootView.setVisibility(View.GONE);
		}
		if (!CommonUtils.isBlank(activity.restaurant.summary)) {
			activity.biandaoRoot.setVisibility(View.VISIBLE);
			activity.biandaoView.setText(activity.restaurant.summary);
		}
		activity.nameView.setText(activity.restaurant.title);
		activity.loveCount = activity.restaurant.favoriteTotal;
		activity.loveCountView.setText(activity.restaurant.favoriteTotal.toString());
		// The address is shown, and the navigation click is enabled, only when the address is
		// non-blank and contains Chinese text. Otherwise a placeholder is shown and navigationView
		// gets no listener.
		if (!CommonUtils.isBlank(activity.restaurant.address)
				&& CommonUtils.containsChinese(activity.restaurant.address)) {
			activity.addressView.setText(activity.restaurant.address);
			activity.navigationView.setOnClickListener(new RestaurantOrderClickListener(activity));
		} else {
			activity.addressView.setText("该餐厅无相关地址信息");
		}
		String tel = activity.restaurant.phone;
		if (tel != null && !"".equals(tel)) {
			// The raw string is displayed, but the comma-split array feeds the phone-choice
			// dialog; without a phone the row and its divider are both hidden.
			activity.phones = tel.split(",");
			activity.telText.setText(tel);
			activity.telRootView.setOnClickListener(new PhoneCallClickListener(activity));
		} else {
			activity.telRootView.setVisibility(View.GONE);
			activity.dividerView.setVisibility(View.GONE);
		}
		// Both times must be non-zero, so an opening time of exactly midnight (0) also hides the
		// hours row.
		if (activity.restaurant.openTime.intValue() != 0
				&& activity.restaurant.closeTime.intValue() != 0) {
			String time = formatMinutes(activity.restaurant.openTime.intValue()) + "-"
					+ formatMinutes(activity.restaurant.closeTime.intValue());
			if (time != null && !"".equals(time)) {
				activity.timeText.setText(time);
			} else {
				activity.timeRoot.setVisibility(View.GONE);
			}
		} else {
			activity.timeRoot.setVisibility(View.GONE);
		}
		String atmosphere = activity.restaurant.atmosphere;
		if (atmosphere != null && !"".equals(atmosphere)) {
			activity.atmosphereText.setText(atmosphere);
		} else {
			activity.atmosphereRoot.setVisibility(View.GONE);
		}
		// A value of 0 means the restaurant has no per-person figure, and the row is hidden.
		if (activity.restaurant.consumptionPre.intValue() != 0) {
			activity.consumptionText.setText(Integer.toString(activity.restaurant.consumptionPre.intValue()));
		} else {
			activity.consumptionRoot.setVisibility(View.GONE);
		}
		if (activity.restaurant.consumptionMin.intValue() != 0) {
			activity.lowestConsumptionText.setText(Integer.toString(activity.restaurant.consumptionMin.intValue()));
		} else {
			activity.lowestConsumptionRoot.setVisibility(View.GONE);
		}
		String privateRoom = activity.restaurant.room;
		if (privateRoom != null && !"".equals(privateRoom)) {
			activity.privateRoomText.setText(privateRoom);
		} else {
			activity.privateRoomRoot.setVisibility(View.GONE);
		}
		String park = activity.restaurant.parking;
		if (park != null && !"".equals(park)) {
			activity.parkText.setText(park);
		} else {
			activity.parkRoot.setVisibility(View.GONE);
		}
		// Adds one horizontal row per service, made of a check icon followed by a white label.
		// Margins use the pixel values converted in onCreate. Rows are appended without clearing
		// otherServiceLayout, so a second call adds them again.
		if (activity.services != null) {
			for (int i = 0; i < activity.services.size(); i++) {
				LinearLayout layout = new LinearLayout(activity);
				layout.setGravity(Gravity.CENTER_VERTICAL);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(activity.leftMargin, activity.topMargin, 0, 0);
				layout.setLayoutParams(params);
				ImageView checkIcon = new ImageView(activity);
				checkIcon.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				checkIcon.setImageResource(R.drawable.detail_gou);
				TextView serviceText = new TextView(activity);
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				textParams.setMargins(activity.leftMargin, 0, 0, 0);
				serviceText.setTextColor(Color.parseColor("#ffffff"));
				serviceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.textSize);
				serviceText.setText(activity.services.get(i).name);
				serviceText.setLayoutParams(textParams);
				layout.addView(checkIcon);
				layout.addView(serviceText);
				activity.otherServiceLayout.addView(layout);
			}
		}
		// Posted so the scroll runs after the newly added rows have been laid out.
		activity.scrollView.post(new ScrollToTopRunnable(activity));
	}

	/**
	 * Reads the user id again because the user may have logged in after onCreate; with no id the
	 * login prompt is shown instead of a request.
	 */
	static void removeFavorite(a_chihuo_restaurantdetail_activity activity) {
		activity.userId = (Integer) GuessPriceDao.getPref(activity, "USERID", 0);
		if (activity.userId != 0) {
			// Argument order as the callback expects: the request code 11, then 0, the user id, 0
			// and the restaurant id.
			new FavoriteRemoveCallback(activity, activity).execute(11, 0,
					activity.userId, 0, activity.restaurantId);
		} else {
			showLoginRequired(activity);
		}
	}

	/**
	 * Same login check as removeFavorite, but sends request code 9 with the user id and restaurant
	 * id.
	 */
	static void addFavorite(a_chihuo_restaurantdetail_activity activity) {
		activity.userId = (Integer) GuessPriceDao.getPref(activity, "USERID", 0);
		if (activity.userId != 0) {
			new FavoriteAddCallback(activity, activity).execute(9, activity.userId,
					activity.restaurantId);
		} else {
			showLoginRequired(activity);
		}
	}

	// 未登录时提示并跳转到登录页
	private static void showLoginRequired(a_chihuo_restaurantdetail_activity activity) {
		Toast.makeText(activity, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
		Bundle bundle = new Bundle();
		// "from" names this screen to the launched activity, and "isSingle" is set to true.
		bundle.putString("from", "a_chihuo_restaurantdetail");
		bundle.putBoolean("isSingle", true);
		ActivityLauncher.startActivityById(activity, 404, bundle);
	}

	/**
	 * The fields below are package-private where the static helpers and listener classes need to
	 * reach them on the activity.
	 */
	private MyGridView dishGrid;
	RelativeLayout couponRootView;
	View dividerView;
	RelativeLayout telRootView;
	RelativeLayout navigationView;
	private LinearLayout recommendDishRoot;
	LinearLayout locationLayout;
	LinearLayout biandaoRoot;
	LinearLayout timeRoot;
	LinearLayout atmosphereRoot;
	LinearLayout consumptionRoot;
	LinearLayout lowestConsumptionRoot;
	LinearLayout privateRoomRoot;
	LinearLayout parkRoot;
	private ImageButton groupDinnerButton;
	private ImageButton shareButton;
	ImageButton loveButton;
	private DishImageAdapter dishAdapter;
	GalleryAdapter galleryAdapter;
	LinearLayout otherServiceLayout;
	LinearLayout baseServiceLayout;
	private LinearLayout moreButton;
	ScrollView scrollView;
	RestaurantDetail restaurant;
	ArrayList<IdNameItem> services;
	ArrayList<CouponDetailFetcher> coupons;
	/**
	 * Filled only by bindRestaurant, capped at six names, and handed to DishImageAdapter.
	 */
	private ArrayList<String> dishNames = new ArrayList<String>();
	/**
	 * Gallery entries in display order; its size sets the page indicator count.
	 */
	ArrayList<SessionBean> galleryItems = new ArrayList<SessionBean>();
	Handler handler;
	Context context;
	Dialog telDialog;
	private ImageLoader imageLoader;
	ImageCache dataHelper;
	/** 餐厅详情中定义的组件 */
	TextView timeText;
	TextView atmosphereText;
	TextView consumptionText;
	TextView lowestConsumptionText;
	TextView privateRoomText;
	TextView parkText;
	private ImageView backButton;
	/**
	 * Stays null unless the restaurant has a non-empty phone string.
	 */
	String[] phones;
	private TextView titleView;
	/**
	 * Assigned only when showTelDialog builds the dialog.
	 */
	ListView telList;
	private ImageView rankingIcon;
	TextView couponNameText;
	TextView couponValidText;
	TextView telText;
	TextView nameView;
	TextView addressView;
	TextView loveCountView;
	TextView biandaoView;
	TextView distanceText;
	MyGallery gallery;
	PageIndicatorView pageIndicator;




	@Override
	protected void onPause() {
		super.onPause();
		// Stops the loader's "restaurantdetail" config while the screen is hidden; onResume starts
		// it again.
		imageLoader.setRunning("restaurantdetail", false);
		MobclickAgent.onPause(this);
		// Posts a reset of all gallery thumbnails when leaving the screen.
		refreshAdapter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.setRunning("restaurantdetail", true);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Posts the same thumbnail reset after super.onDestroy has run.
		refreshAdapter();
	}

	/**
	 * Does nothing when the gallery never received an adapter, for example when the restaurant had
	 * no images.
	 */
	private void refreshAdapter() {
		if (galleryAdapter != null) {
			handler.post(new ResetAllThumbnailsRunnable(this));
		}
	}


}
