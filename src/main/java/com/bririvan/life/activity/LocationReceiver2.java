/*
 * Baidu location listener that saves the address, longitude and latitude of each non-null fix to
 * preferences, then calls stopLocation on MyApplication.
 */
package com.bririvan.life.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bririvan.life.prefs.GuessPriceDao;

/**
 * 
 * <p>地址定位接收類2</p>
 */

public final class LocationReceiver2 implements BDLocationListener {
	final MyApplication application;
	
	public LocationReceiver2(MyApplication a){
		application=a;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			GuessPriceDao.putPref(application, "myaddress", location.getAddrStr());
			// Coordinates are stored as strings through Double.toString, so 121.5 becomes "121.5",
			// and readers must parse them back.
			GuessPriceDao.putPref(application, "lon", Double.toString(location.getLongitude()));
			GuessPriceDao.putPref(application, "lat", Double.toString(location.getLatitude()));
			application.stopLocation();
		}
	}
	
	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
