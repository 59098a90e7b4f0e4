/*
 * Builds a side-menu panel that shows menu rows from the MenuType string array and an avatar area
 * that appears only for a logged-in user. initView reads the stored "USERID" into
 * ApiConfig.loginUserId and inflates menu_view. It then shows or hides the avatar by whether that
 * id is non-zero, and finally attaches a MenuAdapter and a MenuItemClickListener built from this
 * view. The static helpers take the view as a parameter and act on its context: they open dialogs,
 * start ClearCacheThread or reset loginState. initView must run before showUserLogo or hideLogo,
 * because only initView assigns logoLayout.
 */
package com.bririvan.custom.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bririvan.life.activity.R;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.AppVersionFetcher;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.life.util.ImageCache;

import java.util.ArrayList;
import java.util.List;

public class MenuView extends LinearLayout {
	public Handler handler;
	Context context;
	LayoutInflater inflater;
	private ListView listView;
	private MenuAdapter adapter;
	private RelativeLayout logoLayout;
	List menuItems;
	// 侧边栏toolBar
	boolean[] enabledFlags;

	Dialog progressDialog;
	private final int offState = 0;
	private final int idleState = 0;
	private final int onState = 1;
	int loginState;
	ImageView logoImage;
	AppVersionFetcher downloader;
	String pendingUrl = "";

	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.handler = new MenuUpdateHandler(this);
		this.context = context;
		inflater = LayoutInflater.from(context);
		
	}
	public MenuView(Context context) {
		super(context);
		this.handler = new MenuUpdateHandler(this);
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Only this constructor loads the stored "USERID" into ApiConfig.loginUserId; with the
		// attrs constructor, initView is the first place that does it.
		ApiConfig.loginUserId = (Integer) GuessPriceDao.getPref(context,
				"USERID", 0);
	}
	/**
	 * Copies the array into a new mutable list in the same order; an empty array gives an empty
	 * list.
	 */
	private static List toList(String[] array) {
		List list = new ArrayList();
		for (String name : array) {
			list.add(name);
		}
		return list;
	}

	static void resetLoginState(MenuView view, int state) {
		view.loginState = 0;
	}

	/**
	 * 显示进度对话框
	 */
	static void showProgressDialog(MenuView view, String message) {
		// The dialog closes on back but not on an outside touch. The reference is kept in
		// progressDialog and replaces any earlier one.
		view.progressDialog = DialogHelper.showLoadingDialog(view.context);
		view.progressDialog.setCancelable(true);
		view.progressDialog.setCanceledOnTouchOutside(false);
		view.progressDialog.show();
	}

	static void showMenuDialog(MenuView view) {
		DialogHelper.showShareDialog(view.context, 0, new ShareListener(view));
	}

	/**
	 * 确认清除缓存
	 */
	static void confirmClearCache(MenuView view) {
		// Both buttons get listeners built from the same view: the positive button runs
		// ClearCacheListener, and the negative button runs DismissClickListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(view.context);
		builder.setMessage(view.context.getString(R.string.comfirm_clear_cache));
		builder.setTitle(R.string.alert);
		builder.setPositiveButton(view.context.getString(R.string.comform),
				new ClearCacheListener(view));
		builder.setNegativeButton(view.context.getString(R.string.cancel),
				new DismissClickListener(view));
		builder.create().show();
	}

	/**
	 * 确认退出登录，未登录时给出提示
	 */
	static void confirmLogout(MenuView view) {
		// A zero loginUserId shows only a toast; any other value asks for confirmation first.
		if (ApiConfig.loginUserId != 0) {
			new AlertDialog.Builder(view.context).setTitle("\u63d0\u793a")
					.setMessage("\u786e\u5b9a\u662f\u5426\u9000\u51fa\u767b\u5f55?")
					.setPositiveButton("\u786e\u5b9a", new LogoutListener(view))
					.setNegativeButton("\u53d6\u6d88", new NoOpClickListener(view))
					.create().show();
		} else {
			Toast.makeText(view.context, "\u60a8\u8fd8\u672a\u767b\u5f55\uff0c\u4eb2!", Toast.LENGTH_SHORT).show();
		}
	}

	static void startMenuTask(MenuView view) {
		new ClearCacheThread(view).start();
	}

	 /**
     * 显示用户头像
     */
	public final void showUserLogo() {

		// Each call rebuilds menuItems from resources, so the list handed to the adapter is
		// replaced, not edited.
		String[] menuType = context.getResources().getStringArray(
				R.array.MenuType);

		// A missing preference falls back to "", which the check below treats as "no avatar".
		ApiConfig.avatarUrl = (String) GuessPriceDao.getPref(context,
				"USERICONPATHURL", "");

		menuItems = toList(menuType);

		// During initView, adapter is still null here because it is created after this call, so
		// the notify is skipped on the first pass.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		logoLayout.setVisibility(View.VISIBLE);
		// With an empty URL the image view is left as it was and only the layout becomes visible.
		if (!ApiConfig.avatarUrl.equals("")) {
			// The cache is created lazily and kept in ApiConfig, so later calls reuse the same
			// instance.
			if ((ApiConfig.imageCache == null)) {
				ApiConfig.imageCache = new ImageCache();
			}
			Bitmap tmp = ApiConfig.imageCache.loadAsync(context,
					ApiConfig.avatarUrl, new UserHeadLoadListener(this));

			// A non-null return is shown at once; on null the default head image is shown.
			if (tmp != null) {
				logoImage.setImageBitmap(tmp);
			} else {
				logoImage.setImageResource(R.drawable.default_user_head);
			}
		}
	}
	 /**
     * 隐藏用户头像
     * 
     */

	public final void hideLogo() {
		
		// INVISIBLE keeps the avatar area's space in the layout, unlike GONE.
		logoLayout.setVisibility(View.INVISIBLE);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
     * 初始化菜单视图
     * 
     */
	public final void initView() {
		ApiConfig.loginUserId = (Integer) GuessPriceDao.getPref(context,
				"USERID", 0);
		// The inflated tree has no parent yet; it joins this LinearLayout only at the addView call
		// at the end.
		View rootView = inflater.inflate(R.layout.menu_view, null);
		listView = (ListView) rootView.findViewById(R.id.list_view);
		logoImage = (ImageView) rootView.findViewById(R.id.img_view_logo);
		logoLayout = (RelativeLayout) rootView.findViewById(R.id.layout_logo);
		logoLayout.setVisibility(View.INVISIBLE);
		String[] menuType = context.getResources().getStringArray(
				R.array.MenuType);
		menuItems = toList(menuType);
		// 侧边栏toolBar
		enabledFlags = new boolean[10];

		// Indices 1, 2, 5, 7, 8 and 9 become true, and 0, 3, 4 and 6 stay false. The array length
		// is fixed at 10 whatever the size of menuItems.
		enabledFlags[1] = true;
		enabledFlags[2] = true;
		enabledFlags[5] = true;
		enabledFlags[7] = true;
		enabledFlags[8] = true;
		enabledFlags[9] = true;
		if(ApiConfig.loginUserId != 0){
			showUserLogo();
		}else {
			hideLogo();
		}
		adapter = new MenuAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new MenuItemClickListener(this));

		// Each call adds another inflated tree, so calling initView twice shows two copies.
		this.addView(rootView);
	}
}
