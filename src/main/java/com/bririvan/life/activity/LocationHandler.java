/*
 * Applies location results on the map navigation screen. Message 1 shows the address, moves the
 * map and saves the address and coordinates through GuessPriceDao; message 2 shows a short failure
 * toast. After any message it closes the progress dialog if that dialog is showing.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.bririvan.life.prefs.GuessPriceDao;

final class LocationHandler extends Handler {
	final a_map_navigation_activity activity;
	
	LocationHandler(a_map_navigation_activity a_map_navigation_activity) {
		this.activity=a_map_navigation_activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			String addr = this.activity.myAddress;
			if (addr.contains("上海市")) {
				// show the address without the city prefix
				String shortAddr = addr.substring(addr.indexOf("市") + 1, addr.length());
				this.activity.myLocationView.setText("我在:"+shortAddr);
			}
			// Degrees are scaled to GeoPoint's integer microdegrees, so 31.2304 becomes 31230400.
			this.activity.mapController
					.animateTo(new GeoPoint((int) (this.activity.latitude * 1000000.0D),
							(int) (this.activity.longitude * 1000000.0D)));
			GuessPriceDao.putPref(this.activity, "myaddress",
					this.activity.myAddress);
			GuessPriceDao.putPref(this.activity, "lon", Double.toString(this.activity.longitude));
			GuessPriceDao.putPref(this.activity, "lat", Double.toString(this.activity.latitude));
		} else if (message.what == 2) {
			Toast.makeText(this.activity.context,
					"暂时无法获取到您的位置，请稍后再试", 0).show();
		}
		if ((this.activity.progressDialog != null)
				&& (this.activity.progressDialog.isShowing()))
			this.activity.progressDialog.dismiss();
	}
}
