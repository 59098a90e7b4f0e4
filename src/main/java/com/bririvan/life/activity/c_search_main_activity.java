/*
 * Shows a three-page grid of styles that can be searched by shaking the device, plus a keyword box
 * and a filter screen. onCreate sets up the image cache, pager, grids and shake sensor, and on
 * launches after the first a load runs from onResume through checkNetworkAndLoad. The filter
 * screen's result fills the time, service, distance and area fields. searchBySelectedStyles reads
 * one page's selected style ids, opens the result screen with those fields, then clears them. The
 * shake listener is registered through registerShakeListener and dropped on pause, stop, destroy
 * and each search.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvan.adapter.MyGridView;
import com.bririvan.adapter.ShakeGridAdapter;
import com.bririvan.adapter.GridItemHolder;
import com.bririvan.custom.ui.CustomRelativeLayout;
import com.bririvan.custom.ui.JourneyLinearLayout;
import com.bririvan.imageloader.DeviceUtils;
import com.bririvan.imageloader.ImageConfig;
import com.bririvan.imageloader.ImageLoader;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.ui.PageIndicatorView;
import com.umeng.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Must be hosted inside a mainActivity01 parent, since onCreate, onClick and dispatchTouchEvent
 * cast getParent() to it.
 */
public class c_search_main_activity extends Activity implements View.OnClickListener {
	public static int currentTab = 0;
	Context context;
	/**
	 * Static, so it points at whichever instance last ran onCreate.
	 */
	static Handler handler;
	private JourneyLinearLayout topLayout;
	private LinearLayout topBar;

	private ImageView menuButton;
	private TextView titleView;
	private ImageView rightButton;
	EditText searchEdit;
	private Button searchButton;
	PageIndicatorView pageIndicator;
	ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	private View firstPage;
	private View secondPage;
	private View thirdPage;
	MyGridView gridPage1;
	MyGridView gridPage2;
	MyGridView gridPage3;
	
	/**
	 * Set true only when the filter screen answers with result code 20, and cleared by
	 * resetSearchParams after each search.
	 */
	boolean hasCondition = false;
	boolean enabled = true;

	/**
	 * Holds the "findtaozui" image config added in onCreate, and is paused and resumed by name in
	 * onPause and onResume.
	 */
	ImageLoader configStore;
	Button reloadButton;
	ShakeGridAdapter gridAdapter;
	/**
	 * Filled in onCreate with the three inflated pages in pager order.
	 */
	ArrayList pageViews = new ArrayList();
	/**
	 * Grids in page order (index 0 is the first page), walked by resetSelections.
	 */
	ArrayList gridViews = new ArrayList();
	Animation shakeAnimation;
	
	ArrayList listOne;
	ArrayList listTwo;
	ArrayList listThree;

	/**
	 * One map per page, and searchBySelectedStyles reads only their Integer keys as style ids.
	 */
	HashMap selectedStyles1;
	HashMap selectedStyles2;
	HashMap selectedStyles3;
	
	int areaId;
	String time;
	String serviceIds;
	int distance;
	
	/**
	 * Nine colours per page, each page a different order of the same set, with "#b0000000" in the
	 * #AARRGGBB form. bindGridAdapter maps page 0 to palettePage1 and page 2 to palettePage3.
	 */
	String[] palettePage3 = new String[] { "#e2281c", "#f0aa0c", "#40a9c6",
			"#304f92", "#b0000000", "#d06b27", "#658fb7", "#c652e9", "#229a36" };
	String[] palettePage2 = new String[] { "#658fb7", "#c652e9", "#229a36",
			"#d06b27", "#b0000000", "#304f92", "#e2281c", "#f0aa0c", "#40a9c6" };
	String[] palettePage1 = new String[] { "#f0aa0c", "#e2281c", "#d06b27",
			"#658fb7", "#b0000000", "#40a9c6", "#304f92", "#229a36", "#c652e9" };

	SensorManager sensorManager;
	/**
	 * Built with this activity, and registered only through registerShakeListener.
	 */
	SensorEventListener sensorListener = new ShakeSensorListener(this);

	Vibrator vibrator;
	/**
	 * Nine flags per page, matching the palette length, and zeroed by resetSelections.
	 */
	boolean[] checkedPage1 = new boolean[9];
	boolean[] checkedPage2 = new boolean[9];
	boolean[] checkedPage3 = new boolean[9];

	// Joins the selected style ids of the given page into a comma-separated
	// list and opens the result page with the current filter conditions.
	static void searchBySelectedStyles(c_search_main_activity activity, int page) {
		// Unregistered first so that further shakes can't start a second search while the result
		// screen opens.
		activity.sensorManager.unregisterListener(activity.sensorListener);
		StringBuffer buffer = new StringBuffer();
		ArrayList ids = new ArrayList();
		switch (page) {
		case 0:
			// HashMap iteration order is unspecified, so the ids come out in no set order, not in
			// the order they were picked.
			for (Map.Entry entry : (Set<Map.Entry>) activity.selectedStyles1.entrySet()) {
				ids.add((Integer) entry.getKey());
			}
			break;
		case 1:
			for (Map.Entry entry : (Set<Map.Entry>) activity.selectedStyles2.entrySet()) {
				ids.add((Integer) entry.getKey());
			}
			break;
		case 2:
			for (Map.Entry entry : (Set<Map.Entry>) activity.selectedStyles3.entrySet()) {
				ids.add((Integer) entry.getKey());
			}
			break;
		default:
			break;
		}
		// Commas go between ids only, so [3, 7, 12] becomes "3,7,12". No selection, or a page
		// outside 0 to 2, gives "".
		for (int index = 0; index < ids.size(); index++) {
			if (index != ids.size() - 1) {
				buffer.append(ids.get(index) + ",");
			} else {
				buffer.append(ids.get(index));
			}
		}
		Bundle bundle = new Bundle();
		bundle.putString("time", activity.time);
		bundle.putString("service_ids", activity.serviceIds);
		bundle.putInt("distance", activity.distance);
		bundle.putInt("area_id", activity.areaId);
		bundle.putBoolean("hasCondition", activity.hasCondition);
		String styleIds = buffer.toString();
		bundle.putString("style_ids", styleIds);
		if (styleIds != null) {
			"".equals(styleIds);
		}
		// Filter fields are cleared only after the bundle has copied them, so a filter applies to
		// one search only.
		ActivityLauncher.startActivityById(activity, 301, bundle);
		activity.resetSearchParams();
	}

	/**
	 * Overwrites the shared gridAdapter field on each call, so it holds only the adapter bound
	 * last. A page outside 0 to 2 passes a null palette.
	 */
	static void bindGridAdapter(c_search_main_activity activity, int page,
			MyGridView grid, ArrayList data) {
		String[] palette = null;
		switch (page) {
		case 0:
			palette = activity.palettePage1;
			break;
		case 1:
			palette = activity.palettePage2;
			break;
		case 2:
			palette = activity.palettePage3;
			break;
		default:
			break;
		}
		activity.gridAdapter = new ShakeGridAdapter(activity,
				activity.configStore, data, palette);
		grid.setAdapter(activity.gridAdapter);
		grid.setOnItemClickListener(new MainItemClickListener2(activity, page));
	}

	/**
	 * Runs MainDataCallback when online. Offline it shows a toast and the reload button.
	 */
	final void checkNetworkAndLoad() {
		boolean connected = HttpUtil.isNetworkAvailable(context);
		if (!connected) {
			Toast.makeText(context, "当前网络无法连接，请稍后再试！", Toast.LENGTH_SHORT)
					.show();
			reloadButton.setVisibility(View.VISIBLE);
		} else {
			reloadButton.setVisibility(View.GONE);
			new MainDataCallback(this, this).execute(1);
		}
	}
	
	
	final void resetSearchParams(){
		time = null;
		serviceIds = null;
		distance = 0;
		areaId = 0;
		hasCondition = false;
		
	}

	/**
	 * Unlike checkNetworkAndLoad, runs MainListCallback and leaves the reload button as it is when
	 * offline.
	 */
	static void reloadData(c_search_main_activity activity) {
		if (!HttpUtil.isNetworkAvailable(activity.context)) {
			Toast.makeText(activity.context, "当前网络无法连接，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.reloadButton.setVisibility(View.GONE);
			new MainListCallback(activity, activity).execute(1);
		}
	}

	/**
	 * Uses the default accelerometer at normal delay, and must be called again after each
	 * unregister.
	 */
	static void registerShakeListener(c_search_main_activity activity) {
		activity.sensorManager.registerListener(activity.sensorListener,
				activity.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	// Moves every item's corner view back to the top-right and clears all selections.
	static void resetSelections(c_search_main_activity activity) {
		for (int page = 0; page < activity.gridViews.size(); page++) {
			MyGridView grid = (MyGridView) activity.gridViews.get(page);
			for (int child = 0; child < grid.getChildCount(); child++) {
				GridItemHolder holder = (GridItemHolder) grid.getChildAt(child).getTag();
				// ShakeGridAdapter's cells have no corner view.
				if (holder.checkedIcon == null)
					continue;
				// Each child gets fresh params pinned to the parent's right and top, so offsets
				// set earlier are dropped.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				holder.checkedIcon.setLayoutParams(params);
			}
		}
		// Only the flag arrays are cleared here, and the selectedStyles maps keep their entries.
		for (int index = 0; index < activity.checkedPage1.length; index++) {
			activity.checkedPage1[index] = false;
		}
		for (int index = 0; index < activity.checkedPage2.length; index++) {
			activity.checkedPage2[index] = false;
		}
		for (int index = 0; index < activity.checkedPage3.length; index++) {
			activity.checkedPage3[index] = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, and any result with code 20 is expected to carry non-null
		// extras.
		if(20 == resultCode){
			Bundle extras = data.getExtras();
			String newTime = extras.getString("time");
			int newDistance = extras.getInt("distance");
			int newAreaId = extras.getInt("area_id");
			String newServiceIds = extras.getString("service_ids");
			
			areaId = newAreaId;
			distance = newDistance;
			time = newTime;
			serviceIds = newServiceIds;
			hasCondition = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
			
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When getTabState() is 0 the same event object is moved in place to raw coordinates minus
		// the menu width and status bar height. Raw (500, 300) with a 200 px menu and a 50 px bar
		// becomes (300, 250).
		int diff = CommonUtils.getStatusBarHeight(context);
		boolean result = false;
		Activity parent = getParent();

		// Offset raw coordinates by the parent's menu width and the status bar height
		if (mainActivity01.getTabState() == 0) {
			MotionEvent e = ev;
			int menuwidth = ((mainActivity01) getParent()).getMenuWidth();
			float x = ev.getRawX();
			float y = ev.getRawY();
			e.setLocation(x - menuwidth, y - diff);
			result = super.dispatchTouchEvent(e);

		} else {

			result = super.dispatchTouchEvent(ev);
		}

		return result;
	}

	@Override
	public void onClick(View v) {
		// The right icon opens the filter screen with request 100, and its answer comes back
		// through onActivityResult.
		switch (v.getId()) {

		case R.id.tabtopleft:
			((mainActivity01) ((Activity) context).getParent())
					.snapTabLayout();
			break;
		case R.id.tabtopright:
			Intent filterIntent = new Intent(this,c_search_filter_activity.class);
			startActivityForResult(filterIntent, 100);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_find_taozui);

		context = this;
		CommonUtils.initDisplayMetrics(this);
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		CommonUtils.getDeviceId(tm, this);

		handler = new MainMessageHandler(this);
		ImageConfig configMy = new ImageConfig();
		// With little storage the disk cache is off. With enough storage but no mounted external
		// storage, only external storage is turned off.
		if (CommonUtils.hasEnoughStorage(this)) {
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				configMy.useExternalStorage = false;
			}
		} else {
			configMy.diskCacheEnabled = false;
		}
		// Integer division sizes images for a three-column grid: a 1080 px screen with 10 dp at 30
		// px gives (1080 - 30) / 3 = 350 px wide.
		configMy.reqHeight = ApiConfig.screenHeight / 5;
		configMy.reqWidth = (ApiConfig.screenWidth - CommonUtils.dpToPx(context,
				10.0F)) / 3;
		int memory = DeviceUtils.getMemoryClass2(this);
		
		
		// Half the memory class in bytes, so a class of 64 gives 1024 * 1024 * 64 / 2 = 33554432.
		configMy.memoryCacheSize = 1024 * 1024 * memory / 2;

		configStore = ImageLoader.init(this);
		configStore.addConfig("findtaozui", configMy);

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		shakeAnimation.setAnimationListener(new MainAnimationListener(this));

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		selectedStyles1 = new HashMap();
		selectedStyles2 = new HashMap();
		selectedStyles3 = new HashMap();
		
		reloadButton = (Button) findViewById(R.id.findtaozui_reload);
		reloadButton.setOnClickListener(new MainButtonClickListener(this));

		CustomRelativeLayout relativelayout = (CustomRelativeLayout) findViewById(R.id.zhaotaozuimainlayout);
		relativelayout.setSizeChangedListener(new MainStateMarker(this));
		topBar = (LinearLayout) findViewById(R.id.c_main_search);

		// A spec of 0 is MeasureSpec.UNSPECIFIED, so the bar gets a measured size before the first
		// layout pass.
		topBar.measure(0, 0);

		menuButton = (ImageView) findViewById(R.id.tabtopleft);
		menuButton.setImageResource(R.drawable.menu_icon);
		menuButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.tabtoptitle);
		titleView.setTextColor(Color.parseColor("#CC33CC"));
		titleView.setText("找淘最");

		rightButton = (ImageView) findViewById(R.id.tabtopright);
		rightButton.setImageResource(R.drawable.header);
		rightButton.setOnClickListener(this);

		searchEdit = (EditText) findViewById(R.id.search_et);

		pageIndicator = (PageIndicatorView) findViewById(R.id.piv);

		// Three dots, one per inflated page.
		pageIndicator.setCount(3);
		pageIndicator.setSelectedIndex(0);

		searchButton = (Button) findViewById(R.id.search);

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		LayoutInflater inflater = LayoutInflater.from(this);
		firstPage = inflater.inflate(R.layout.viewpager_first, null);
		secondPage = inflater.inflate(R.layout.viewpager_second, null);
		thirdPage = inflater.inflate(R.layout.viewpager_third, null);

		pageViews.add(firstPage);
		pageViews.add(secondPage);
		pageViews.add(thirdPage);

		pagerAdapter = new MainPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

		gridPage1 = (MyGridView) firstPage.findViewById(R.id.findtaozui_grid1);
		gridViews.add(gridPage1);

		gridPage2 = (MyGridView) secondPage
				.findViewById(R.id.findtaozui_grid2);
		gridViews.add(gridPage2);

		gridPage3 = (MyGridView) thirdPage.findViewById(R.id.findtaozui_grid3);
		gridViews.add(gridPage3);

		searchButton.setOnClickListener(new KeywordSearchClickListener(this));

		topLayout = (JourneyLinearLayout) findViewById(R.id.find_layout_top);

		topLayout.setCurrentItem(new MainDataMarker(this));
		JourneyLinearLayout.setSwipeListener((mainActivity01) getParent());

		SharedPreferences notice = getSharedPreferences("c_search", MODE_PRIVATE);
		// -1 is the default for a missing "count" key and marks the first launch. errorCount then
		// stays -1 in memory, so onResume skips its load on that launch.
		ApiConfig.errorCount = notice.getInt("count", -1);
		SharedPreferences.Editor edit = notice.edit();

		// First launch shows the novice guide dialog
		if (ApiConfig.errorCount == -1) {
			edit.putInt("count", 1);
			final Dialog customDialog = DialogHelper.createDialog(this,
					R.layout.novice_guide);
			ImageView view = (ImageView) customDialog
					.findViewById(R.id.explain2);
			view.setVisibility(View.VISIBLE);
			Resources resources = this.getResources();
			Drawable drawable = null;
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(resources,
						R.drawable.step2);

				drawable = new BitmapDrawable(bitmap);
				view.setBackgroundDrawable(drawable);
				
			} catch (OutOfMemoryError e) {
				checkNetworkAndLoad();
				return;
			}

			ImageButton iknow = (ImageButton) customDialog
					.findViewById(R.id.iknow);
			iknow.setOnClickListener(new ConfirmDialogClickListener(this,
					customDialog));

			customDialog.setOnDismissListener(new DialogDismissListener(this));
			customDialog.show();
		} else {
			// Each later launch adds one to the stored count.
			ApiConfig.errorCount++;
			edit.putInt("count", ApiConfig.errorCount);
		}

		// commit writes synchronously, before onCreate returns.
		edit.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(sensorListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so no key is handled here, the back
		// key included.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
		// Pauses the "findtaozui" image config and hides the pager until the next resume.
		configStore.setRunning("findtaozui", false);
		viewPager.setVisibility(View.GONE);
		sensorManager.unregisterListener(sensorListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);

		// Keeps the soft keyboard from opening for the search box on resume.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		configStore.setRunning("findtaozui", true);
		// Positive only on launches after the first, so each resume then reloads data and jumps
		// back to the first page.
		if (ApiConfig.errorCount > 0) {
			checkNetworkAndLoad();
			viewPager.setCurrentItem(0);
		}

	}
	
	
	

	@Override
	protected void onStop() {
		super.onStop();
		sensorManager.unregisterListener(sensorListener);
	}

	// Opened by the plan screen (411) to pick an address (type 400): the result list it opens
	// gets the type and answers the plan screen directly, and this screen steps aside.
	@Override
	public void startActivity(Intent intent) {
		if (getIntent().getIntExtra("type", 0) == 400
				&& c_search_resultlist_activity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
			// FORWARD_RESULT hands this screen's result target to the new activity, which is why
			// this screen can finish right away.
			intent.putExtra("type", 400).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			super.startActivity(intent);
			finish();
			return;
		}
		super.startActivity(intent);
	}
}
