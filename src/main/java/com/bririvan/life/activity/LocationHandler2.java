/*
 * Main-thread handler for the map activity's location lookup. Message 1 shows the current address,
 * pans the map to the stored centre, and saves the address and coordinates to preferences. Message
 * 2 shows a failure toast. Every message, including any other value of what, then dismisses the
 * progress dialog if it is showing.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.bririvan.life.prefs.GuessPriceDao;

final class LocationHandler2 extends Handler {
	final c_search_resultmap_activity activity;
	
	LocationHandler2(c_search_resultmap_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		if (paramMessage.what == 1) {
			String str1 = this.activity.pendingAddress;
			String str2;
			if (str1.contains("上海市")) {
				// Keeps the text after the first 市, so 上海市徐汇区 becomes 徐汇区; an address without 上海市
				// leaves the label unchanged.
				str2 = str1.substring(1 + str1.indexOf("市"), str1.length());
				this.activity.addressView.setText("我在:" + str2);
			}

			// GeoPoint takes microdegrees as ints, so a latitude of 31.5 becomes 31500000; the
			// cast truncates any further digits.
			this.activity.mapController.animateTo(new GeoPoint((int) (1000000.0D * this.activity.centerLatitude),
					(int) (1000000.0D * this.activity.centerLongitude)));
			GuessPriceDao.putPref(this.activity, "myaddress", this.activity.pendingAddress);
			// Stored as text, the form the readers of "lon" and "lat" expect.
			GuessPriceDao.putPref(this.activity, "lon", Double.toString(this.activity.centerLongitude));
			GuessPriceDao.putPref(this.activity, "lat", Double.toString(this.activity.centerLatitude));
		} else if (paramMessage.what == 2) {
			Toast.makeText(this.activity.context, "暂时无法获取到您的位置，请稍后再试", Toast.LENGTH_SHORT).show();
		}

		if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
		}
	}
}
