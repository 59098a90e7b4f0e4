/*
 * Opens Baidu map navigation from the user's last fix to the destination and hotel name stored on
 * the map navigation screen.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;

final class NavigateClickListener implements View.OnClickListener {
	final a_map_navigation_activity activity;

	NavigateClickListener(a_map_navigation_activity a_map_navigation_activity) {
		this.activity=a_map_navigation_activity;
	}

	@Override
	public final void onClick(View view) {
		// A zero latitude or longitude is treated as having no fix yet, so the user gets a short
		// toast instead.
		if ((this.activity.latitude == 0.0D) || (this.activity.longitude == 0.0D)) {
			Toast.makeText(this.activity.context,
					"无法获取您当前位置，导航失败", 0).show();
		} else {
			final NaviPara np = new NaviPara();
			np.startPoint = new GeoPoint((int) (this.activity.latitude * 1000000.0D),
					(int) (this.activity.longitude * 1000000.0D));
			np.startName = this.activity.myAddress;
			np.endPoint = new GeoPoint((int) (this.activity.destLatitude * 1000000.0D),
					(int) (this.activity.destLongitude * 1000000.0D));
			np.endName = this.activity.hotelName;
			try {
				BaiduMapNavigation.openBaiduMapNavi(np, this.activity);
			} catch (BaiduMapAppNotSupportNaviException e) {
				a_map_navigation_activity.showInstallMapDialog(this.activity);
			}
		}
	}
}
