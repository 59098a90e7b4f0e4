/*
 * Launches Baidu map navigation from the user's stored position to the selected restaurant. The
 * start comes from the preference strings lon, lat and myaddress, the end from the item's point
 * and name. If the map app is missing or too old the SDK throws, and a dialog offers
 * DownloadMapAppListener to install it or CancelDialogListener to dismiss.
 */
package com.bririvan.map;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.bririvan.life.prefs.GuessPriceDao;

final class NaviListener implements View.OnClickListener {

	final RestaurantMapOverlay owner;

	NaviListener(RestaurantMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		GeoPoint geoPoint = this.owner.selectedItem.getPoint();
		String name = this.owner.selectedItem.getName();
		double lon = Double.parseDouble((String) GuessPriceDao.getPref(
				this.owner.activity, "lon", ""));
		double lat = Double.parseDouble((String) GuessPriceDao.getPref(
				this.owner.activity, "lat", ""));
		String address = (String) GuessPriceDao.getPref(
				this.owner.activity, "myaddress", "");
		// A zero latitude or longitude is taken as no known position, so navigation is skipped
		// with a toast.
		if ((lon == 0.0D) || (lat == 0.0D)) {
			Toast.makeText(this.owner.activity, "无法获取您当前位置，导航失败", 
					Toast.LENGTH_SHORT).show();
			return;
		}
		NaviPara para = new NaviPara();
		// GeoPoint takes integer microdegrees, latitude first: lat 31.2 becomes 31200000.
		para.startPoint = new GeoPoint((int) (lat * 1E6D),
				(int) (lon * 1E6D));
		para.startName = address;
		para.endPoint = geoPoint;
		para.endName = name;
		try {
			BaiduMapNavigation.openBaiduMapNavi(para, 
					this.owner.activity);
			return;
		} catch (BaiduMapAppNotSupportNaviException e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.owner.activity);

			builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new DownloadMapAppListener(this.owner));

			builder.setNegativeButton("取消", new CancelDialogListener(
					this.owner));

			builder.create().show();
		}
	}
}
