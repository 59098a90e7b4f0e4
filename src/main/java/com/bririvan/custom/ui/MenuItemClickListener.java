/*
 * Routes a tap on the side menu's list by its position. Positions 0 to 4 open screens through
 * ActivityLauncher by numeric id. Position 5 asks to clear the cache, 6 opens the menu dialog, 7
 * starts a version check, 8 opens an ad SDK promotion screen and 9 offers logout. Positions
 * outside 0 to 9 do nothing.
 */
package com.bririvan.custom.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bririvan.life.activity.ActivityLauncher;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.CommonUtils;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final MenuView menuView;

	MenuItemClickListener(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			ActivityLauncher.startActivityById(menuView.context, 501, null);
			break;
		case 1:
			ActivityLauncher.startActivityById(menuView.context, 503, null);
			break;
		case 2:
			ActivityLauncher.startActivityById(menuView.context, 505, null);
			break;
		case 3:
			ActivityLauncher.startActivityById(menuView.context, 506, null);
			break;
		case 4:
			ActivityLauncher.startActivityById(menuView.context, 508, null);
			break;
		case 5:
			MenuView.confirmClearCache(menuView);
			break;
		case 6:
			MenuView.showMenuDialog(menuView);
			break;
		case 7:
			// Here pendingUrl holds the installed version name, not a link. MenuUpdateHandler
			// later compares it with the version that VersionCheckThread fetches.
			menuView.pendingUrl = CommonUtils.getVersionName(menuView.context);

			// An empty version name skips the network check and instead shows a toast saying the
			// current version could not be read.
			if (!menuView.pendingUrl.equals("")) {
				MenuView.showProgressDialog(menuView, "正在检测新版本...");
				VersionCheckThread checkThread = new VersionCheckThread(menuView);
				checkThread.start();
			} else {
				Toast.makeText(menuView.context, "当前版本号获取失败...", Toast.LENGTH_SHORT).show();
			}
			break;
		case 8:
			// The SDK identifier is the logged-in user id as text, or ApiConfig.identifierValue
			// when no user is logged in (id 0). It is kept in ApiConfig.maxRows and also sent as
			// the IDENTIFIER extra.
			if (ApiConfig.loginUserId != 0) {
				ApiConfig.maxRows = String.valueOf(ApiConfig.loginUserId);
			} else {
				ApiConfig.maxRows = ApiConfig.identifierValue;
			}
			net.jalnedor.appdriver.sdk.AdSdk.disableLogging(false);
			net.jalnedor.appdriver.sdk.AdSdk.disableTestMode(false);
			// The SDK is initialised on every tap, before its promotion activity class is loaded
			// for the intent.
			net.jalnedor.appdriver.sdk.AdSdk.init(menuView.context, ApiConfig.defaultApiCode, ApiConfig.appKey, ApiConfig.maxRows, ApiConfig.maxItems);

			Intent intent = new Intent(menuView.context, net.jalnedor.appdriver.sdk.AppDriverFactory.loadPromotionClass(menuView.context));
			intent.putExtra("IDENTIFIER", ApiConfig.maxRows);
			intent.putExtra("MEDIA_ID", ApiConfig.maxItems);
			menuView.context.startActivity(intent);
			break;
		case 9:
			// The stored user id is read back into ApiConfig.loginUserId first, so the logout
			// prompt appears only when preferences still hold a non-zero id.
			ApiConfig.loginUserId = (Integer) GuessPriceDao.getPref(menuView.context, "USERID", 0);
			if (ApiConfig.loginUserId != 0) {
				MenuView.confirmLogout(menuView);
			}
			break;
		default:
			break;
		}
	}
}
