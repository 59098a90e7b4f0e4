package com.bririvan.life.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bririvan.life.prefs.GuessPriceDao;

/**
 * Receives location fixes for the recommend screen. Each non-null fix saves the address, longitude
 * and latitude as preference strings, updates addressText and increments the static locationCount
 * that LocationCheckTask compares against.
 */
public final class RecommendLocationListener implements BDLocationListener {

	final d_recommend_activity activity;

	public RecommendLocationListener(d_recommend_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if(location != null) {
			GuessPriceDao.putPref(this.activity, "myaddress", location.getAddrStr());
			GuessPriceDao.putPref(this.activity, "lon", Double.toString(location.getLongitude()));
			GuessPriceDao.putPref(this.activity, "lat", Double.toString(location.getLatitude()));
			this.activity.addressText = location.getAddrStr();
			// The count changes only after addressText is set, and only for non-null fixes.
			++d_recommend_activity.locationCount;
		}

	}

	/**
	 * POI results are ignored.
	 */
	@Override
	public final void onReceivePoi(BDLocation location) {

	}

}
