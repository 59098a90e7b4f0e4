/*
 * Hosts the app's four tabs as embedded activities, plus the navigation around them. A tab is
 * chosen by an action string: switchTabByAction maps it to a tab index and class, and startTab
 * replaces whatever is in contentFrame with the new activity's window. A floating menu button sits
 * in an overlay window and opens a popup row of four tab buttons whose clicks arrive in onClick;
 * button, popup, handler and context are static so showMenuButton, hideMenuButton and posted
 * runnables can reach them. A side menu is revealed by shifting tabLayout's margins, dragged in
 * onScroll and settled by MenuSlideTask, with drawerState holding the direction last chosen.
 */
package com.bririvan.life.activity;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import android.content.Intent;
import android.view.Gravity;
import com.jalnedor.kiri.appstore.ui.MyActivityGroup;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bririvan.custom.ui.JourneyLinearLayout;
import com.bririvan.custom.ui.MenuView;
import com.bririvan.custom.ui.OnCalendarScrollListener;
import com.bririvan.custom.ui.OnDataMarker;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.CommonUtils;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@SuppressWarnings({"deprecation","unchecked"})
public class mainActivity01 extends MyActivityGroup implements View.OnClickListener,OnCalendarScrollListener{

	// Created in onCreate and added to windowManager as an overlay by showMenuButton; public
	// static so code outside this class can reach it.
	public static ImageButton menuButton;
	// Popup tab buttons; each shows its _on image when selectedTab is its index: chihuo 1, channel
	// 2, search 3, mine 4.
	private static ImageButton chihuoButton;
	private static ImageButton channelButton;
	private static ImageButton searchButton;
	private static ImageButton mineButton;
	private LocalActivityManager localActivityManager;
	public static RelativeLayout bottomMenuLayout;
	// -1 until a tab is started, 1 to 4 afterwards, with 4 used for both the mine and the login
	// tab.
	public static int selectedTab = -1;
	static int menuButtonWidth = 0;
	public static int pendingTab = 0;
	// 1 once showMenuButton has added the button; onResume posts InitMenuRunnable while it is 0.
	public static int menuShown = 0;
	private static float density = 0.0f;
	private static int screenHeight = 0;
	static int screenWidth = 0;
	// Screen height over 800 px: a 1280 px tall screen gives 1.6.
	public static double scale = 1;
	public static View popView;
	public static WindowManager windowManager = null;
	public static WindowManager.LayoutParams windowParams = null;
	public static Handler handler;
	// 0 when the side menu was last sent open (slide step -30), 1 when last sent closed (step 30);
	// starts at 1.
	public static int drawerState = 1;
	public MenuView customMenuView;
	private final int menuMode = 2;
    private ArrayList history = new ArrayList();
    public  static int tabState;
    private FrameLayout contentFrame;
	static Context context;
	RelativeLayout mainLayout;
    RelativeLayout tabLayout;
    int scrollOffset;
    // 224 dp converted to pixels in onCreate; read through getMenuWidth.
    int menuWidth;
    boolean ready;
    int slideDuration = 300;
    public int loadingCount =0;
    // Set to true by access$600, whatever boolean it is passed.
    boolean restoring = false;
	// Largest leftMargin of tabLayout, the fully open position; onScroll clamps to it and the
	// settle decisions compare against maxMargin / 2.
	int maxMargin = 0;
	Lock lock = new ReentrantLock(); //锁
	Animation.AnimationListener am = new MenuAnimationListener(this);

	// Resets all four popup images, lights the one for selectedTab (none for -1 or any other
	// value), then adds menuButton to the window manager with freshly built layout params.
	public static void showMenuButton(){
		  chihuoButton.setImageResource(R.drawable.menu1);
		  searchButton.setImageResource(R.drawable.menu3);
		  channelButton.setImageResource(R.drawable.menu2);
	      mineButton.setImageResource(R.drawable.menu4);
		  switch (selectedTab){
		    case 1:
		      chihuoButton.setImageResource(R.drawable.menu1_on);
		      break;
		    case 2:
		      channelButton.setImageResource(R.drawable.menu2_on);
		      break;
		    case 3:
		      searchButton.setImageResource(R.drawable.menu3_on);
		      break;
		    case 4:
		      mineButton.setImageResource(R.drawable.menu4_on);
		      break;
		    default:
		      break;
		  }
		  menuButton.setBackgroundResource(R.drawable.menu);
		  // 127 of 255 leaves the background about half transparent.
		  menuButton.getBackground().setAlpha(127);
		  windowParams = new WindowManager.LayoutParams();
		  // An overlay that takes no focus and lets touches outside it reach the windows behind;
		  // with gravity BOTTOM|RIGHT, x and y are insets of 10 dp from the right and bottom
		  // edges.
		  windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		  windowParams.format = PixelFormat.RGBA_8888;
		  windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
		    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		  windowParams.x = CommonUtils.dpToPx(context, 10.0F);
		  windowParams.y = CommonUtils.dpToPx(context, 10.0F);
		  windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		  windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		  windowParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		  //防止panic
		  try {
			if(windowManager != null && null != menuButton){
				   windowManager.addView(menuButton, windowParams);
			   }
		   } catch (IllegalStateException e) {
			   // addView throws IllegalStateException when the view is already attached; menuShown
			   // then goes back to 0 and bottomMenuLayout is left as it was.
			   menuShown = 0;
			   return;
		   }
		  bottomMenuLayout.setVisibility(View.VISIBLE);
		  menuShown = 1;
	  }

	// Cuts the button off at once but removes the views later on the handler; needs handler and
	// context set by onCreate, and context is cast to mainActivity01.
	public static void hideMenuButton(){
		menuButton.setClickable(false);
		menuButton.setFocusable(false);
		handler.post(new RemoveMenuViewsRunnable((mainActivity01) context));
	}

	// The floating button's click while no tab switch runs: the button is cut off and the popup
	// opens or closes (ShowMenuRunnable, by pendingTab); the animation's end enables it again.
	static void disableMenuButton(){
		menuButton.setClickable(false);
		menuButton.setFocusable(false);
		handler.post(new ShowMenuRunnable());
	}

	static void access$600(mainActivity01 activity, boolean value){
		activity.restoring = true;
	}

	public static int getTabState(){
       return tabState;
	}
	// Order matters: the static buttons, windowManager, context and handler are all set here
	// before the static show and hide methods can run, and the launch intent is routed last.
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId((TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE), this);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		scale = (screenHeight / 800.0);
		density = displayMetrics.density;
		menuButton = new ImageButton(this);
		menuButton.setBackgroundResource(R.drawable.menu);
		// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the button's natural
		// width from its background.
		menuButton.measure(0, 0);
		menuButtonWidth = menuButton.getMeasuredWidth();
		menuButton.setOnClickListener(new MenuClickListener(this));
		// "window" is the WINDOW_SERVICE name; the application context's manager is kept
		// statically for showMenuButton.
		windowManager = (WindowManager) getApplicationContext().getSystemService("window");
		popView = getLayoutInflater().inflate(R.layout.pop_view, null);
		bottomMenuLayout = (RelativeLayout) popView
				.findViewById(R.id.bottom_menu);
		chihuoButton = (ImageButton) popView.findViewById(R.id.taozuichihuo);
		channelButton = (ImageButton) popView.findViewById(R.id.taozuishanghai);
		searchButton = (ImageButton) popView.findViewById(R.id.findtaozui);
		mineButton = (ImageButton) popView.findViewById(R.id.mytaozui);
		chihuoButton.setOnClickListener(this);
		channelButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		mineButton.setOnClickListener(this);
		positionMenuButtons();
		// Starts the application's shared Baidu location client with full address, GPS on and
		// bd09ll coordinates; fixes go to whatever listeners are registered on it.
		LocationClient locationClient = ((MyApplication) this.getApplication()).locationClient;
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
        GuessPriceDao.putPref(this, "ISAPPSTART", Boolean.valueOf(true));
        	Bitmap _logo = null;
        	// If decoding runs out of memory the error is swallowed, the logo stays null and
        	// nothing is saved.
        	try{
        		_logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        	}catch(OutOfMemoryError e){

        	}
        	if(_logo!= null) CommonUtils.saveLogo(this,_logo);
        	ApiConfig.avatarUrl = (String) GuessPriceDao.getPref(this, "USERICONPATHURL", "");
            ApiConfig.loginUserId = (Integer) GuessPriceDao.getPref(this, "USERID", 0);
            setContentView(R.layout.home01);
            localActivityManager = this.getLocalActivityManager();
            int temp = (Integer) GuessPriceDao.getPref(this, "USERID", 0);
            if(temp != 0){
            	ApiConfig.loginUserId = temp;
            }
            menuWidth = CommonUtils.dpToPx(this, 224.0F);
    		ready = false;
    		tabState = 1;
			context = this;
			customMenuView = (MenuView) findViewById(R.id.custom_menu_view);
			customMenuView.initView();
			customMenuView.setVisibility(View.INVISIBLE);
			CommonUtils.initDisplayMetrics(this);
			// The static handler is replaced on each onCreate; message 1 is sent only when a saved
			// avatar URL exists.
			handler = new MainMessageHandler2(this);
			contentFrame = (FrameLayout) findViewById(R.id.framelayout);
			if(!ApiConfig.avatarUrl.equals("")){
				handler.sendEmptyMessage(1);
			}
			tabLayout = (RelativeLayout) findViewById(R.id.layout_tab);
			mainLayout = (RelativeLayout) findViewById(R.id.layout_main);
			tabLayout.getViewTreeObserver().addOnPreDrawListener(
					new MenuWidthPreDrawListener(this));
			//判断广告新闻对应的餐厅详情
			android.content.Intent intent = getIntent();
			// Launch routing, first match wins: an ad's restaurant opens screen 105 with the same
			// restaurantdetail extra; toGame opens 206; an action goes to switchTabByAction, where
			// an unlisted action starts no tab; a jumpto extra opens 105, 401 or 405 with frompush
			// set; otherwise tab 1 starts. Each branch that hands off to another screen finishes
			// this one.
			boolean isfromdzdp = intent.getBooleanExtra("isfromad", false);
			if(isfromdzdp)
			{
				Bundle extras = new Bundle();
				extras.putBoolean("isfromad", isfromdzdp);
				extras.putSerializable("restaurantdetail", intent.getExtras().getSerializable("restaurantdetail"));
				ActivityLauncher.startActivityById(this, 105, extras);
				finish();
			}
			else if(intent.getBooleanExtra("toGame",false))
			{
                Bundle extras = new Bundle();
				extras.putBoolean("fromad", true);
				ActivityLauncher.startActivityById(this, 206, extras);
				finish();
			}
			else if(intent != null && intent.getAction() != null)
			{
				switchTabByAction(intent.getAction());
			}
			else if(intent != null && intent.getExtras() != null
					&& !CommonUtils.isBlank(intent.getExtras().getString("jumpto")))
			{
				Bundle b = new Bundle();
                Bundle extras = intent.getExtras();
                String jumpto = extras.getString("jumpto");
                if("a_chihuo_restaurantdetail".equals(jumpto)){
                	b.putBoolean("frompush", true);
                	b.putInt("restaurant_id", extras.getInt("restaurant_id"));
                	ActivityLauncher.startActivityById(this, 105, b);
                }
                else if("d_message".equals(jumpto)){
                	b.putBoolean("frompush", true);
                	b.putBoolean("isfromadnews", extras.getBoolean("isfromadnews"));
                	ActivityLauncher.startActivityById(this, 401, b);
                }
                else if("d_myplan".equals(jumpto)){
                	b.putBoolean("frompush", true);
                	ActivityLauncher.startActivityById(this, 405, b);
                }
                finish();
			}
			else
			{
				selectedTab = 1;
				startTab(a_chihuo_main_activity.class, "com.bririvan.action.a_chihuo_main");
			}
}
	// Only at density 2 or more are the popup's children re-anchored bottom-right, child i getting
	// a right margin of 20 dp + i × 70 dp, so i = 0, 1, 2 give 20, 90 and 160 dp; each child must
	// be an ImageButton for the cast. Lower densities keep the layout file's positions.
	private void positionMenuButtons() {
		 if (density >= 2) {
		      for (int i = 0; i < bottomMenuLayout.getChildCount(); i++) {
		        ImageButton button = (ImageButton) bottomMenuLayout.getChildAt(i);
		        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
		          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		        rlp.setMargins(
		          0,
		          0,
		          CommonUtils.dpToPx(this, 20.0F) + i
		            * CommonUtils.dpToPx(this, 50.0F + 20.0F), 0);
		        button.setLayoutParams(rlp);
		      }
		 }
	}
	// Shifts tabLayout by the drag step: leftMargin falls and rightMargin rises by lastMotionX,
	// keeping its width, then leftMargin is clamped to 0..maxMargin. Example: leftMargin 100,
	// rightMargin -100 and lastMotionX -40 give 140 and -140. The side menu is made visible first
	// so it shows beneath.
	@Override
	public final void onScroll(float lastMotionX) {
		customMenuView.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams tabPararms = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
		if (canSwipeRight(tabPararms) && canSwipeLeft(tabPararms)) {
			tabPararms.leftMargin = ((int) (tabPararms.leftMargin - lastMotionX));
			tabPararms.rightMargin = ((int) (tabPararms.rightMargin + lastMotionX));
			if (tabPararms.leftMargin <= 0) {
				tabPararms.leftMargin = 0;
				tabPararms.rightMargin = 0;
			}else{
				if(tabPararms.leftMargin >= maxMargin){
					tabPararms.leftMargin = maxMargin;
					tabPararms.rightMargin = -maxMargin;
				}
			}
			tabLayout.setLayoutParams(tabPararms);
		}
	}
	// Settles the menu after a drag, biased toward opening: with maxMargin 400, a leftMargin of
	// 100 or more opens (step -30), 0 to 99 closes (step 30), and a negative margin only sets
	// drawerState to 1. Nothing happens when canSwipeRight is false.
	@Override
	public final void onItemAdded(OnDataMarker targetClass) {
		 RelativeLayout.LayoutParams localObject = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
		    if (!canSwipeRight(localObject)) {
		      return;
		    }
		    drawerState = 0;
		    if (localObject.leftMargin
		      >= maxMargin / 2 - 100) {
		      drawerState = 0;
		      customMenuView.setVisibility(View.VISIBLE);
		      new MenuSlideTask(this, targetClass).execute(new Integer[] { Integer
		        .valueOf(-30) });
		      return;
		    }
		    if (localObject.leftMargin >= 0) {
		      drawerState = 1;
		      new MenuSlideTask(this, targetClass).execute(new Integer[] { Integer
		        .valueOf(30) });
		      return;
		    }
		    drawerState = 1;
	}

	// The opposite bias: a leftMargin from 0 up to maxMargin / 2 + 100 closes and anything else,
	// negatives included, opens; with maxMargin 400, 300 closes and 301 opens.
	@Override
	public final void onItemRemoved(OnDataMarker targetClass) {
		RelativeLayout.LayoutParams localObject = (RelativeLayout.LayoutParams) this.tabLayout.getLayoutParams();
	    if (!canSwipeLeft(localObject)) {
	      return;
	    }
	    drawerState = 1;
	    if ((localObject.leftMargin
	      <= maxMargin / 2 + 100)
	      && (localObject.leftMargin >= 0)) {
	      drawerState = 1;
	      new MenuSlideTask(this, targetClass).execute(new Integer[] { Integer
	        .valueOf(30) });
	      return;
	    }
	    drawerState = 0;
	    customMenuView.setVisibility(View.VISIBLE);
	    new MenuSlideTask(this, targetClass).execute(new Integer[] { Integer
	      .valueOf(-30) });
	}
	// False only when tabLayout already sits at leftMargin 0 or less while
	// JourneyLinearLayout.dragMode is 1.
	private static boolean canSwipeRight(
			RelativeLayout.LayoutParams tabPararms) {
	    return (tabPararms.leftMargin > 0)
	      || (JourneyLinearLayout.dragMode != 1);
	}
	// False only when leftMargin is at maxMargin or more while dragMode is 2.
	private boolean canSwipeLeft(RelativeLayout.LayoutParams tabPararms) {
	    return (tabPararms.leftMargin < maxMargin)
	      || (JourneyLinearLayout.dragMode != 2);
	}
// Acts as a toggle keyed on drawerState: a menu at least half open that was last sent open is
// closed, and one at most half open that was last sent closed is opened; with maxMargin 400,
// leftMargin 400 and drawerState 0 closes it. Other combinations do nothing.
public final void snapTabLayout() {
	    RelativeLayout.LayoutParams localObject = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
	    if ((localObject.leftMargin >= maxMargin / 2)
	      && (drawerState == 0)) {
	      drawerState = 1;
	      new MenuSlideTask(this).execute(new Integer[] { Integer.valueOf(30) });
	      return;
	    }
	    if ((localObject.leftMargin <= maxMargin / 2)
	      && (drawerState == 1)) {
	      drawerState = 0;
	      customMenuView.setVisibility(View.VISIBLE);
	      new MenuSlideTask(this).execute(new Integer[] { Integer
	        .valueOf(-30) });
	      return;
	    }
	  }
	//启动Activity Result
	@Override
	protected  void onActivityResult(int requestCode,int resultCode,android.content.Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request codes 1 to 3 is forwarded, and the current embedded activity
		// must then be a d_mycoolgaga_activity or the cast throws ClassCastException.
		if(resultCode == RESULT_OK){
			switch(requestCode){
			  case 1:
			  case 2:
			  case 3:
				  LocalActivityManager lam = getLocalActivityManager();
				  d_mycoolgaga_activity activity = (d_mycoolgaga_activity) lam.getCurrentActivity();
				  activity.handleActivityResult(requestCode, resultCode, data);
				  break;
			  default:
				  break;
			}
		}
	}
	//启动Tab
	private void startTab(Class ClassName, String action){
		if(localActivityManager == null){
			throw new RuntimeException("LocalActivityManager initial exception.");
		}
		// Every embedded activity is destroyed first, so each tab switch builds the target tab
		// anew instead of resuming it.
		localActivityManager.removeAllActivities();
		Intent intent = new Intent();
		intent.setAction(action);
		intent.setClass(this, ClassName);
		// The class name serves as the embedded activity's id; its decor view becomes the only
		// child of contentFrame.
		Window window = localActivityManager.startActivity(ClassName.getName(), intent);
		View view = null;
		if(window != null){
			view = window.getDecorView();
		}
		contentFrame.removeAllViews();
		contentFrame.addView(view);
	}
     //切换Tab
	public final void switchTabByAction(String actionType){
		// Blank or unlisted actions change nothing; the mine and login actions both set tab 4.
		if(!CommonUtils.isBlank(actionType)){
			if(actionType.equals("com.bririvan.action.a_chihuo_main")){
				selectedTab = 1;
				startTab(a_chihuo_main_activity.class,actionType);
			}else if(actionType.equals("com.bririvan.action.b_channel_main")){
				selectedTab = 2;
				startTab(b_channel_main_activity.class,actionType);
			}else if(actionType.equals("com.bririvan.action.c_search_main")){
				selectedTab = 3;
				startTab(c_search_main_activity.class,actionType);
			}else if(actionType.equals("com.bririvan.action.d_mycoolgaga")){
				selectedTab = 4;
				startTab(d_mycoolgaga_activity.class,actionType);
			}else if(actionType.equals("com.bririvan.action.d_login")){
				selectedTab = 4;
				startTab(d_login_activity.class,actionType);
		   }
		}
	}
	//处理新的Intent
	@Override
	protected void onNewIntent(android.content.Intent intent) {
	    super.onNewIntent(intent);
	    // setIntent makes later getIntent calls see this intent; only its action is acted on, so
	    // extras such as jumpto are not routed here.
	    setIntent(intent);
	    switchTabByAction(intent.getAction());
	}
	//返回键事件
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent enevt){
		// With the menu at least half open, back slides it closed and the key is consumed.
		// Otherwise the exit dialog is shown and the key is consumed; offline, super gets the key.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			RelativeLayout.LayoutParams localObject = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
			 // With maxMargin 400, a leftMargin of 200 or more counts as half open.
			 if(localObject.leftMargin >= maxMargin /2){
			      drawerState = 1;
			      new MenuSlideTask(this).execute(new Integer[] { Integer.valueOf(30) });
			      return true;
			 }
			if(!ApiConfig.isOffline){
				CommonUtils.showExitDialog(context);
				return true;
			}
		}
		return  super.onKeyDown(keyCode, enevt);
	}
	/*
	 * 实现按钮点击处理程序
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View paramView) {
	    drawerState = 1;
	    RelativeLayout.LayoutParams localObject = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
	    if ((localObject.leftMargin >= maxMargin / 2)
	      && (drawerState == 0)) {
	      drawerState = 1;
	      new MenuSlideTask(this).execute(new Integer[] { Integer.valueOf(30) });
	    }
	    // While ApiConfig.isLoggedIn is true, popup clicks stop here and change no tab.
	    if(ApiConfig.isLoggedIn){
	    	return;
	    }
	    // All four images are reset and the tapped one lit; tapping the current tab returns early
	    // unless offline, keeping its lit image.
	    chihuoButton.setImageResource(R.drawable.menu1);
	    searchButton.setImageResource(R.drawable.menu3);
	    channelButton.setImageResource(R.drawable.menu2);
	    mineButton.setImageResource(R.drawable.menu4);
	    String selectedActionType = null;
	    switch(paramView.getId()){
	    case R.id.taozuichihuo:
	    	chihuoButton.setImageResource(R.drawable.menu1_on);
	    if (selectedTab == 1 && !ApiConfig.isOffline){
	      return;
	    }
	    selectedTab = 1;
	    selectedActionType = "com.bririvan.action.a_chihuo_main";
	    break;
	    case R.id.taozuishanghai:
	    	channelButton.setImageResource(R.drawable.menu2_on);
	    	if(selectedTab == 2 && !ApiConfig.isOffline){
	    		return;
	    	}
	    	selectedTab = 2;
	    	selectedActionType = "com.bririvan.action.b_channel_main";
	    	break;
	    case R.id.findtaozui:
	    	searchButton.setImageResource(R.drawable.menu3_on);
	    	if(selectedTab == 3 && !ApiConfig.isOffline){
	    		return;
	    	}
	    	selectedTab = 3;
	    	selectedActionType = "com.bririvan.action.c_search_main";
	    	break;
	    case R.id.mytaozui:
	    	mineButton.setImageResource(R.drawable.menu4_on);
	    	if(selectedTab == 4 && !ApiConfig.isOffline){
	    		return;
	    	}
	    	selectedTab = 4;
	    	// A zero loginUserId sends the mine button to the login action instead.
	    	if(ApiConfig.loginUserId == 0){
	    		selectedActionType = "com.bririvan.action.d_login";
	    	}else{
	    		selectedActionType = "com.bririvan.action.d_mycoolgaga";
	    	}
	    	break;
	    default:
	    	break;
	    }
	    // An unknown view id leaves the action null, so nothing is hidden or switched.
	    if(!CommonUtils.isBlank(selectedActionType)){
	    	handler.post(new HideMenuRunnable(this));
	    	if(ApiConfig.isOffline){
	    		Intent intent = new Intent();
	    		intent.setAction(selectedActionType);
	    		intent.setData(Uri.parse("coolgagagroup://main"));
	    		intent.addCategory("android.intent.category.DEFAULT");
	    		startActivity(intent);
	    	}else{
	    		switchTabByAction(selectedActionType);
	    	}
	    	// The button is hidden first and shown again 500 ms later by a posted runnable.
	    	handler.postDelayed(new ShowMenuButtonRunnable(this), 500L);
	    }
	}
	public final int getMenuWidth(){
		return this.menuWidth;
	}
	   /*
	 	* 检查账号登录状态
	      */
	    @Override
	    protected void onResume() {
	        super.onResume();
	        // isOffline is cleared on every resume, so it holds only until this activity comes
	        // back.
	        ApiConfig.isOffline = false;
	        if (menuShown == 0){
	        	handler.post(new InitMenuRunnable(this));
	        }
	        // loginUserId is reloaded from preferences, picking up any change to the stored USERID
	        // made on another screen.
	        int userId = (Integer) GuessPriceDao.getPref(this, "USERID", 0);
	        ApiConfig.loginUserId = userId;
			// isSyncing is cleared before the dialog shows, so it appears once per raised flag;
			// touching outside does not dismiss it.
			if(ApiConfig.isSyncing && !ApiConfig.pendingTag.equals("")){
				ApiConfig.isSyncing = false;
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
				localBuilder.setMessage(getString(R.string.update_ver_info));
				localBuilder.setTitle(R.string.alert);
				localBuilder.setPositiveButton(getString(R.string.update_ok),
						  (new OpenUrlDialogListener(this)));
				localBuilder.setNegativeButton(getString(R.string.update_cancel),
						(new DismissDialogListener2(this)));
				AlertDialog localAlertDialog = localBuilder.create();
				localAlertDialog.setCanceledOnTouchOutside(false);
				localAlertDialog.show();
			}
	      }
	    @Override
	    protected void onPause(){
	    	// Removal is posted rather than done in place, so the floating views come off after
	    	// onPause returns.
	    	handler.post(new RemoveMenuViewsRunnable(this));
	    	super.onPause();
	    }



}
