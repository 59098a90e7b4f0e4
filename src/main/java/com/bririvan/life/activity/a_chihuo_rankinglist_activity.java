/*
 * Shows a ranking list of restaurants that arrives in the intent as a serialized list, with a
 * title and an optional summary header. onCreate sets up an ImageLoader config named "rankinglist"
 * and adds distances to the rankings. It then fills three parallel lists, photoNames, photoUrls
 * and firstAlbums, with one entry per ranking in the same order. buildItems combines them by index
 * into RankingItem objects, and a message with what 0 goes to RankingHandler. The static helpers
 * open a detail, share an item or toggle a favourite; toggleLove stores restaurantId, position and
 * requestType on the activity before starting RankingLoadThread.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.imageloader.ImageLoader;
import com.bririvan.imageloader.DeviceUtils;
import com.bririvan.imageloader.ImageConfig;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.RankingsDetail;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.model.DetailBean;
import com.bririvan.model.LinkBean;
import com.bririvan.model.Place;
import com.bririvan.model.RankingItem;

import java.util.ArrayList;
import java.util.List;

public class a_chihuo_rankinglist_activity extends BaseActivity {
	ListView listView;
	TextView titleText;
	private TextView summaryText;
	private ImageView backButton;
	private View headerView;
	private ImageView rightButton;
	RankingAdapter adapter;
	
	ImageLoader imageLoader;
	Context context;
	private String summary;
	private String title;
	
	ArrayList<RankingsDetail> rankingData;
	/**
	 * Set by toggleLove, together with restaurantId, before the favourite thread starts.
	 */
	int position;
	int restaurantId;
	// 1 removes the favourite, 2 adds it; read by RankingLoadThread.
	int requestType;
	
	/**
	 * Parallel to photoUrls and firstAlbums: index i in each belongs to ranking i, and buildItems
	 * depends on that alignment.
	 */
	private ArrayList photoNames;
	private ArrayList photoUrls;
	private ArrayList firstAlbums;
	
	ArrayList<RankingItem> items;
	
	int userId = 0;
	
	int spacing = 0;
	int itemWidth = 0;
	int itemHeight = 0;
	/**
	 * The handler is created with the activity on the main thread, so a message sent in onCreate
	 * is handled only after onCreate returns.
	 */
	Handler handler = new RankingHandler(this);
	
	@Override
	public void onBackPressed() {
		// Back goes through the back button's click, so onClick's finish is the single exit path.
		backButton.performClick();
	}

	/**
	 * Must run after the three collect methods have filled their lists from the same ranking list;
	 * it iterates over the size of photoNames.
	 */
	private void buildItems(){
		for(int i = 0;i < photoNames.size();i++){
			RankingItem item = new RankingItem();
			String photoName = "";
			if(photoNames.get(i) != null && ((ArrayList)photoNames.get(i)).size() > 0){
				photoName = (String)((ArrayList)photoNames.get(i)).get(0);
			}
			String photoUrl = "";
			if(photoUrls.get(i) != null && ((ArrayList)photoUrls.get(i)).size() > 0){
				photoUrl = (String)((ArrayList)photoUrls.get(i)).get(0);
			}
			String firstAlbum = ((DetailBean)firstAlbums.get(i)).source;
			// For example, photos ["a"], no places and video url "v" fail this test, and the else
			// branch uses "a" as the cover.
			if(photoName != null && !"".equals(photoName) && photoUrl != null && !"".equals(photoUrl) && firstAlbum != null && !"".equals(firstAlbum)){//三项都有
				item.type = 3;
				item.image1 = photoName;
				item.image2 = photoUrl;
				item.videoImage = firstAlbum;
			}else{//只显示第一个不为空的一项
				item.type = 1;
				if(photoName != null && !"".equals(photoName)){
					item.videoCover = photoName;
				}else if(photoUrl != null && !"".equals(photoUrl)){
					item.videoCover = photoUrl;
				}else{
					// firstAlbum is used as the last fallback even when it is empty.
					item.videoCover = firstAlbum;
				}
			}
			// The play URL is taken from the first video's date field, which collectFirstAlbums
			// copies across unchanged.
			item.playUrl = ((DetailBean)firstAlbums.get(i)).date;
			items.add(item);
		}
	}
	
	private void computeDistances(ArrayList list){
		double longitude = 0;
		double latitude = 0;
		String lon = (String) GuessPriceDao.getPref(a_chihuo_rankinglist_activity.this, "lon", "");
		String lat = (String) GuessPriceDao.getPref(a_chihuo_rankinglist_activity.this, "lat", "");
		if(!CommonUtils.isBlank(lat) && !CommonUtils.isBlank(lon)){
			longitude = Double.parseDouble(lon);
			latitude = Double.parseDouble(lat);
		}
		// With no stored location, every ranking keeps the distance it arrived with.
		if(longitude == 0 || latitude == 0){
			return;
		}
		for(int i = 0; i < list.size();i++){
			RankingsDetail rankingsDetail = (RankingsDetail)list.get(i);
			if(rankingsDetail.longitude != 0.0 && rankingsDetail.latitude != 0.0){
				// Distances use the same getDistance that the detail screen shows in metres,
				// truncated to int; a ranking without coordinates gets 0.
				rankingsDetail.distance = (int) CommonUtils.getDistance(longitude, latitude, rankingsDetail.longitude, rankingsDetail.latitude);
			}else{
				rankingsDetail.distance = 0;
			}
		}
	}

	static void openRankingDetail(a_chihuo_rankinglist_activity activity, RankingsDetail rankingsDetail) {
		// Request code 21 loads the full detail for the ranking's restaurant and current user,
		// with the ranking passed to the task.
		new RestaurantDetailTask(activity, activity, rankingsDetail).execute(21, rankingsDetail.restaurantId, activity.userId);
	}

	// 未登录时跳到登录页
	static void toggleLove(a_chihuo_rankinglist_activity activity, RankingsDetail rankingsDetail, int position) {
		// The user id is re-read so that a login finished after onCreate counts.
		activity.userId = (Integer) GuessPriceDao.getPref(activity, "USERID", 0);
		if (activity.userId != 0) {
			activity.restaurantId = rankingsDetail.restaurantId;
			activity.position = position;
			// An item that is already a favourite (isFav 1) gets request type 1, which removes it;
			// any other value gets type 2, which adds it.
			if (rankingsDetail.isFav.intValue() == 1) {
				activity.showLoading();
				activity.requestType = 1;
			} else {
				activity.showLoading();
				activity.requestType = 2;
			}
			new RankingLoadThread(activity).start();
		} else {
			Toast.makeText(activity, "您还未登录，请登录...", Toast.LENGTH_SHORT).show();
			Bundle bundle = new Bundle();
			bundle.putString("from", "a_chihuo_rankinglist");
			bundle.putBoolean("isSingle", true);
			ActivityLauncher.startActivityById(activity, 404, bundle);
		}
	}
	
	// 取出每项的第一条记录
	private void collectFirstAlbums(List list) {
		for (int count = 0; count < list.size(); count++) {
			RankingsDetail rankingsDetail = (RankingsDetail) list.get(count);
			ArrayList albums = rankingsDetail.videos;
			if (albums != null && albums.size() > 0) {
				DetailBean tempAlbumsLinks = (DetailBean) (albums.get(0));
				DetailBean albumsLinks = new DetailBean();
				// Only the url and date of the first video are copied into a new bean; an item
				// without videos gets empty strings so the indexes stay aligned.
				albumsLinks.source = tempAlbumsLinks.url;
				albumsLinks.date = tempAlbumsLinks.date;
				firstAlbums.add(albumsLinks);
			} else {
				DetailBean albumsLinks = new DetailBean();
				albumsLinks.source = "";
				albumsLinks.date = "";
				firstAlbums.add(albumsLinks);
			}
		}
	}	

	static void share(a_chihuo_rankinglist_activity activity, RankingsDetail rankingsDetail) {
		ApiConfig.isShared = false;
		// The share flag is cleared even when there is no item to share.
		if (rankingsDetail != null) {
			DialogHelper.showShareDialog(activity, 0, new ShareCallback3(activity, rankingsDetail));
		}
	}
	
	// 取出每项链接的url
	private void collectPhotoNames(List list) {
		for (int count = 0; count < list.size(); count++) {
			RankingsDetail rankingsDetail = (RankingsDetail) list.get(count);
			// Reads images.photos directly, so every ranking must carry an images object.
			ArrayList links = rankingsDetail.images.photos;
			if (links != null && links.size() > 0) {
				ArrayList photoNameLinks = new ArrayList();
				for (int i = 0; i < links.size(); i++) {
					LinkBean linkBean = (LinkBean) (links.get(i));
					photoNameLinks.add(linkBean.url);
				}
				photoNames.add(photoNameLinks);
			} else {
				// An empty list is added so each ranking still has one entry at its index.
				photoNames.add(new ArrayList());
			}
		}
	}

	// 取出每项地点的区域
	private void collectPhotoUrls(List list) {
		for (int count = 0; count < list.size(); count++) {
			RankingsDetail rankingsDetail = (RankingsDetail) list.get(count);
			ArrayList places = rankingsDetail.images.comments;
			if (places != null && places.size() > 0) {
				ArrayList photoUrlLinks = new ArrayList();
				for (int i = 0; i < places.size(); i++) {
					Place placeBean = (Place) (places.get(i));
					// Despite the list's name, the district of each place is collected.
					photoUrlLinks.add(placeBean.district);
				}
				photoUrls.add(photoUrlLinks);
			} else {
				photoUrls.add(new ArrayList());
			}
		}
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The lists are created before any collect call, because those calls only append.
		photoNames = new ArrayList();
		photoUrls = new ArrayList();
		firstAlbums = new ArrayList();
		items = new ArrayList();

		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE), this);
		userId = (Integer) GuessPriceDao.getPref(a_chihuo_rankinglist_activity.this, "USERID", 0);
		context = this;
		ImageConfig config = new ImageConfig();

		spacing = CommonUtils.dpToPx(context,10);
		// For example, screenHeight 1920 at density 3: (1920 - 150) / 3 - 60 = 530 px wide, and
		// itemHeight = (530 - 30) / 2 = 250 px.
		itemWidth = (ApiConfig.screenHeight-CommonUtils.dpToPx(context,50))/3 -  CommonUtils .dpToPx(context,20);
		itemHeight = (itemWidth -  CommonUtils .dpToPx(context,10))/2;
		if(HttpUtil.isNetworkAvailable(this)){
			// Online without mounted external storage, images stay in internal storage; offline,
			// network loading is switched off instead.
			if(!Environment.getExternalStorageState().equals("mounted")){
				config.useExternalStorage = false;
			}
		}else{
			config.networkEnabled = false;
		}
		config.loadingResId = R.drawable.moren_small;
		config.reqWidth = itemWidth;
		config.reqHeight = CommonUtils.dpToPx(context, 200);
		// Sets the cache to 1024*1024 times half the value from getMemoryClass2; a value of 128
		// gives 67,108,864.
		config.memoryCacheSize = 1024*1024*DeviceUtils.getMemoryClass2(this)/2;
		imageLoader = ImageLoader.init(this);
		imageLoader.addConfig("rankinglist", config);
		
		setContentView(R.layout.a_resultlist);
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			summary = bundle.getString("summary");
			title = bundle.getString("title");
		}
		

		titleText = (TextView)findViewById(R.id.tabtoptitle);
		titleText.setTextColor(Color.parseColor("#16c3d1"));
		if(title != null && !"".equals(title)){
			titleText.setText(title);
		}
		headerView = getLayoutInflater().inflate(R.layout.a_rankdetail_listheader,null);
		summaryText = (TextView)headerView.findViewById(R.id.rankdetailsummarytext);

		backButton = (ImageView)findViewById(R.id.tabtopleft);
		backButton.setBackgroundResource(R.drawable.back);
		backButton.setOnClickListener(this);
		rightButton = (ImageView)findViewById(R.id.tabtopright);
		rightButton.setBackgroundResource(R.drawable.global_shape);
		
		rightButton.setOnClickListener(new RankingDataClickListener(this));

		listView = (ListView)findViewById(R.id.a_resultlistview);

		// The header is added only when a summary exists, so positions reported by the list shift
		// by one only in that case.
		if(summary != null && !"".equals(summary)){
			summaryText.setText(summary);
			listView.addHeaderView(headerView);
		}
		listView.setOnItemClickListener(new RankingItemClickListener(this));
		Bundle bundle2 = this.getIntent().getExtras();
		if(bundle2 != null){
			rankingData = (ArrayList) bundle2.getSerializable("rankingdata");
			if(rankingData != null){
				// Order matters: distances are set first, then the three parallel lists, and
				// buildItems reads all three.
				computeDistances(rankingData);
				collectFirstAlbums((List) rankingData);
				collectPhotoNames((List) rankingData);
				collectPhotoUrls((List) rankingData);
				buildItems();

				Message msg = handler.obtainMessage();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses loading for the same "rankinglist" key registered in onCreate; onResume starts it
		// again.
		imageLoader.setRunning("rankinglist",false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.setRunning("rankinglist",true);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this activity as its listener; the right button
		// uses RankingDataClickListener.
		if(v == backButton){
			this.finish();
		}
	}



}
