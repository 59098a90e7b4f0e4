/*
 * Receives location fixes and stores the address, longitude and latitude as strings in preferences
 * under myaddress, lon and lat. A null location is ignored, and POI callbacks do nothing.
 */
package com.bririvan.life.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bririvan.life.prefs.GuessPriceDao;

public final class LocationListener implements BDLocationListener {
	final d_myplan_activity activity;

	public LocationListener(d_myplan_activity activity) {
		this.activity = activity;
	}

	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			GuessPriceDao.putPref(this.activity, "myaddress",
					location.getAddrStr());
			GuessPriceDao.putPref(this.activity, "lon",
					Double.toString(location.getLongitude()));
			GuessPriceDao.putPref(this.activity, "lat",
					Double.toString(location.getLatitude()));
		}
	}

	public void onReceivePoi(BDLocation location) {
	}
}
