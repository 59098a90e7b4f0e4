/*
 * Shows the signed-in user's profile page as a tab inside a `mainActivity01` parent. On create and
 * on restart it does one of two things. If `ApiConfig.loginUserId` is non-zero, it shows a loading
 * dialog and starts `UserInfoThread` with `uploadStage` 0. Otherwise it switches the parent to the
 * login tab. Tapping the avatar or the header background sets `pickTarget` and opens a
 * photo-source dialog. The chosen picture goes through the system crop, and its result reaches
 * `handleActivityResult`, which starts `UserInfoThread` again with stage 5 or 6. The other rows
 * open screens by numeric id through `ActivityLauncher`.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.content.Intent;
import com.bririvan.model.UserInfoBean;
import com.bririvan.custom.ui.JourneyLinearLayout;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.life.util.BitmapUtil;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.life.util.ImageCache;
import com.umeng.a.a_2;

import java.io.File;

/**
 * Every dialog and activity result goes through `getParent()`, so this screen only works when a
 * `mainActivity01` hosts it; a parent of another type makes the casts throw.
 */
public class d_mycoolgaga_activity extends Activity implements View.OnClickListener {

	ScrollView scrollView;
	Button reloadButton;
	private ImageView menuButton;
	private ImageView exitButton;
	private TextView titleView;
	RelativeLayout userLayout;
	ImageView userIcon;

	private ImageView headerBgButton;

	ImageView userSexIcon;
	TextView userNameView;
	Button collectNumButton;
	Button projectNumButton;
	Context activityContext;

	/**
	 * Replaced with a new name in external storage before every pick; the camera branch of
	 * `handleActivityResult` crops `Uri.fromFile(imageFile)`, so it must still point at the same
	 * file when the result arrives.
	 */
	File imageFile;

	Dialog loadingDialog = null;
	/**
	 * Fixed path under `ApiConfig.cacheDirectory` where each cropped bitmap is written before it
	 * is uploaded.
	 */
	public String headerBgPath = ApiConfig.cacheDirectory + "/icon/userlayoutbg.jpg";
	/**
	 * Request codes compared in `handleActivityResult`; the crop uses the literal code 3.
	 */
	private final int cameraRequest = 1;
	private final int albumRequest = 2;
	// 1：更换头像，2：更换背景
	private int pickTarget = 0;

	/**
	 * Set to `imageFile`'s absolute path when a crop returns a bitmap.
	 */
	public String imagePath;

	private LinearLayout newMessageLayout;

	private LinearLayout editInfoLayout;
	private RelativeLayout collectionLayout;
	private RelativeLayout projectLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout recommendLayout;
	private JourneyLinearLayout journeyLayout;
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.d_mycoolgaga);

		CommonUtils.initDisplayMetrics(this);
		CommonUtils.getDeviceId(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)), this);
		activityContext = this;

		reloadButton = (Button) findViewById(R.id.mycoolgaga_reload);
		reloadButton.setOnClickListener(new LoadDataClickListener(this));
		scrollView = (ScrollView) findViewById(R.id.mycoolgagamainlayout);

		menuButton = (ImageView) findViewById(R.id.tabtopleft);
		exitButton = (ImageView) findViewById(R.id.tabtopright);
		titleView = (TextView) findViewById(R.id.tabtoptitle);

		menuButton.setImageResource(R.drawable.menu_icon);
		menuButton.setOnClickListener(this);
		titleView.setText("我的淘最");
		exitButton.setImageResource(R.drawable.exit);
		exitButton.setOnClickListener(this);

		userIcon = (ImageView) findViewById(R.id.userIcon);
		userIcon.setOnClickListener(this);


		userSexIcon = (ImageView) findViewById(R.id.userSexIcon);

		userNameView = (TextView) findViewById(R.id.userName);
		collectNumButton = (Button) findViewById(R.id.collectNum);
		projectNumButton = (Button) findViewById(R.id.projectNum);

		userLayout = (RelativeLayout) findViewById(R.id.userlayout);
		headerBgButton = (ImageView) findViewById(R.id.changeHeaderBg);
		headerBgButton.setOnClickListener(this);

		newMessageLayout = (LinearLayout) findViewById(R.id.newmessagelayout);
		newMessageLayout.setOnClickListener(this);

		editInfoLayout = (LinearLayout) findViewById(R.id.editinfolayout);
		editInfoLayout.setOnClickListener(this);

		collectionLayout = (RelativeLayout) findViewById(R.id.mycollectionlayout);
		collectionLayout.setOnClickListener(this);

		projectLayout = (RelativeLayout) findViewById(R.id.myprojectlayout);
		projectLayout.setOnClickListener(this);

		settingLayout = (RelativeLayout) findViewById(R.id.myselfsettinglayout);
		settingLayout.setOnClickListener(this);

		recommendLayout = (RelativeLayout) findViewById(R.id.myremmandlayout);
		recommendLayout.setOnClickListener(this);


		// Creates the shared image cache lazily, so whichever screen is created first makes it and
		// later ones reuse it.
		if (ApiConfig.imageCache == null) {
			ApiConfig.imageCache = new ImageCache();
		}

		journeyLayout = (JourneyLinearLayout) findViewById(R.id.mycoolgaga_layout);
		// Registers the parent as the static swipe listener before the journey layout gets its
		// callback.
		JourneyLinearLayout.setSwipeListener((mainActivity01) getParent());
		journeyLayout.setCurrentItem(new MyBririvanCallback(this));

		// A zero loginUserId sends the user to the login tab instead of loading data.
		if (ApiConfig.loginUserId != 0) {
			showLoading("正在获取数据，请稍候...");
			// Stage 0 is set before `start()` so the thread reads it on launch; a crop later sets
			// 5 or 6 before starting a new thread.
			uploadStage = 0;
			new UserInfoThread(this).start();
		} else {
			showLoginScreen("com.bririvan.action.d_login");
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only while `mainActivity01.getTabState()` is 0, the event is moved from screen
		// coordinates into this content's frame. Example: rawX 500 with menu width 300 gives x
		// 200, and rawY 400 with a 50-pixel status bar gives y 350. In every case the event then
		// goes to `super`.
		int statusBarHeight = CommonUtils.getStatusBarHeight(activityContext);
		if (((Activity) activityContext).getParent() != null && getParent() != null) {
			if (mainActivity01.getTabState() == 0) {
				// 将触摸时间转化到主类中.
				event.setLocation(event.getRawX() - ((mainActivity01) getParent()).getMenuWidth(), event.getRawY()
						- statusBarHeight);
				return super.dispatchTouchEvent(event);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Read by `UserInfoThread` to choose its work; written before each thread start.
	 */
	public int uploadStage;
	/**
	 * Filled outside this file; `refreshUserInfo` reads it, and the edit row passes it unchanged
	 * under the key "userdata".
	 */
	public UserInfoBean userData;

	@Override
	public void onClick(View v) {
		// Both picture targets share one dialog path; only `pickTarget` tells the crop result
		// whether to change the background (2) or the avatar (1).
		if (v == headerBgButton) {
			pickTarget = 2;
			showPickDialog(this.getParent());
		} else if (v == newMessageLayout) {
			// Each row opens a screen by numeric id through `ActivityLauncher`, passing a `Bundle`
			// or null.
			ActivityLauncher.startActivityById(this, 401,
					null);
		} else if (v == editInfoLayout) {
			Bundle data = new Bundle();
			data.putSerializable("userdata", userData);
			ActivityLauncher.startActivityById(this, 403,
					data);
		} else if (v == collectionLayout) {
			ActivityLauncher.startActivityById(this, 409,
					null);
		} else if (v == projectLayout) {
			ActivityLauncher.startActivityById(this, 405,
					null);
		} else if (v == settingLayout) {// 个人信息设置
			ActivityLauncher.startActivityById(this, 410,
					null);
		} else if (v == recommendLayout) {
			ActivityLauncher.startActivityById(this, 408,
					null);
		} else if (v == exitButton) {
			// The confirmation is built on the parent's context, like the other dialogs here,
			// because this activity is hosted as a tab.
			new AlertDialog.Builder(this.getParent()).setTitle("提示").setMessage("确定是否退出登录?")
					.setPositiveButton("确定", new LogoutClickListener(this))
					.setNegativeButton("取消", new EmptyClickListener(this)).create().show();

		} else if (v == menuButton) {
			((mainActivity01) getParent()).snapTabLayout();
		} else if (v == userIcon) {
			pickTarget = 1;
			showPickDialog(this.getParent());
		}
	}

	/**
	 * Marks a pick as in progress and reserves a fresh file name for a camera shot. One
	 * `PickSourceListener` type serves both the item choice ("拍照" or "相册") and the cancel button.
	 */
	private void showPickDialog(Context context) {
		pickerIdle = false;
		imageFile = new File(Environment.getExternalStorageDirectory(), CommonUtils.newImageFileName());
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片来源");
		builder.setNegativeButton("取消", new PickSourceListener(this));
		builder.setItems(new String[] { "拍照", "相册" }, new PickSourceListener(this));
		builder.create().show();
	}

	/**
	 * Within `handleActivityResult` it returns to true only when the crop comes back with
	 * `RESULT_OK`.
	 */
	boolean pickerIdle = true;

	private void cropImage(Uri uri) {
		// 启动系统截图
		Intent intent = new Intent("com.android.camera.action.CROP");
		// The crop is started from the parent with request code 3, so its result arrives at the
		// parent rather than at this activity. With "return-data" true, the 300×300 square bitmap
		// comes back in the extras under "data", which case 3 reads.
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 裁剪框宽高比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪后输出图片的尺寸
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		getParent().startActivityForResult(intent, 3);
	}

	void loadUserIcon(String url) {
		// Loads the avatar at `url` asynchronously; `UserHeadCallback` receives the drawable.
		com.jalnedor.kiri.appstore.model.DrawableLoader.getInstance().load(this, true, url, new UserHeadCallback(this));
	}

	void showLoginScreen(String action) {
		((mainActivity01) getParent()).switchTabByAction("com.bririvan.action.d_login");
		if (mainActivity01.pendingTab == 1) {
			mainActivity01.windowManager.removeView(mainActivity01.popView);
			mainActivity01.pendingTab = 0;
			mainActivity01.menuButton.setBackgroundResource(R.drawable.menu);
			mainActivity01.menuButton.getBackground().setAlpha(127);
		}
	}

	void loadHeaderBg(String url) {
		// Same loader as the avatar, but `BackgroundCallback` receives the result for the header
		// area.
		com.jalnedor.kiri.appstore.model.DrawableLoader.getInstance().load(this, true, url, new BackgroundCallback(this));
	}

	/**
	 * 弹出框加载等待
	 * */
	final void showLoading(String msg) {
		// The dialog is attached to the parent window; the back key can cancel it, but a touch
		// outside cannot.
		loadingDialog = DialogHelper.showLoadingDialog(getParent());
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	/**
	 * Needs a non-null `userData` with a non-null `sex`. A value other than the two literals
	 * clears the icon. The avatar URL is kept both in preferences ("USERICONPATHURL") and in
	 * `ApiConfig.userIconUrl`. The parent handler, when it exists, gets message 1.
	 */
	void refreshUserInfo() {
		if (userData.sex.equals("男")) {
			userSexIcon.setImageResource(R.drawable.icon_sex_red_man);
		} else if (userData.sex.equals("女")) {
			userSexIcon.setImageResource(R.drawable.icon_sex_red_woman);
		} else {
			userSexIcon.setImageBitmap(null);
		}
		GuessPriceDao.putPref(this, "USERICONPATHURL", userData.avatar);
		ApiConfig.userIconUrl = userData.avatar;
		userNameView.setText(userData.username);
		collectNumButton.setText(userData.favoriteTotal);
		projectNumButton.setText(userData.planTotal);
		if (mainActivity01.handler != null) {
			mainActivity01.handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Created once per instance together with the activity.
	 */
	public Handler handler = new MyBririvanHandler(this);

	@Override
	protected void onRestart() {
		super.onRestart();
		if (ApiConfig.loginUserId != 0) {
			uploadStage = 0;
			new UserInfoThread(this).start();
		} else {
			showLoginScreen("com.bririvan.action.d_login");
		}
	}

	/**
	 * 选取照片后执行
	 * */
	public final void handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// -1 is `Activity.RESULT_OK`; cancelled camera, album or crop results fall through with no
		// action.
		if (resultCode == -1) {
			switch (requestCode) {
			case cameraRequest:
				// The camera wrote its shot to `imageFile`, so that file's URI goes to the crop.
				cropImage(Uri.fromFile(imageFile));
				break;
			case albumRequest:
				// The album result carries the picked image's URI in the intent's data; without an
				// intent there is nothing to crop.
				if (data != null) {
					cropImage(data.getData());
				}
				break;
			case 3:
				// The crop ends the pick, so later loads may show the server's pictures again.
				pickerIdle = true;
				if (data == null) {
					break;
				}
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The bitmap arrives only because `cropImage` asked for "return-data".
					Bitmap bt = (Bitmap) extras.getParcelable("data");
					if (bt != null) {
						imagePath = imageFile.getAbsolutePath();
						BitmapUtil.saveBitmap(bt, ApiConfig.cacheDirectory + "/icon/",
								headerBgPath);
						// A loading dialog is shown before the upload thread starts. The new
						// picture is shown on screen right away: the avatar is rounded, and the
						// background uses the raw crop.
						showLoading("");
						if (pickTarget == 2) {
							userLayout.setBackgroundDrawable(new BitmapDrawable(bt));
							uploadStage = 5;
							new UserInfoThread(this).start();
						} else if (pickTarget == 1) {
							userIcon.setImageBitmap(BitmapUtil.toRoundBitmap(bt));
							uploadStage = 6;
							new UserInfoThread(this).start();
						}
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the call in `onPause`, so each resume is matched by a pause.
		a_2.b(this);
	}

}
