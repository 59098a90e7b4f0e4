/*
 * Feeds Baidu location fixes into the search-result map. Each non-null fix bumps the static
 * pendingRetries counter, which ResultMapPollTask compares with the value it started with to
 * notice that a fix arrived, and copies the address, coordinates, accuracy radius and direction
 * into the activity and its my-location overlay.
 */
package com.bririvan.life.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位监听当前位置定位信息
 *
 */
public final class ResultMapLocationListener implements BDLocationListener {
	final c_search_resultmap_activity activity;

	public ResultMapLocationListener(final c_search_resultmap_activity activity_) {
		this.activity = activity_;
	}

    @Override
    public final void onReceiveLocation(BDLocation location) {
        if (location != null) {
        	c_search_resultmap_activity.pendingRetries = c_search_resultmap_activity.pendingRetries + 1;
            activity.pendingAddress = location.getAddrStr();
            activity.centerLatitude = location.getLatitude();
            activity.centerLongitude = location.getLongitude();
            activity.locationData.latitude = location.getLatitude();
            activity.locationData.longitude = location.getLongitude();
            activity.locationData.accuracy = location.getRadius();
            activity.locationData.direction = location.getDerect();
            activity.myLocationOverlay.setData(activity.locationData);
            // Removing before adding keeps the overlay in the map's list exactly once, at its end,
            // however many fixes arrive.
            activity.mapView.getOverlays().remove(activity.myLocationOverlay);
            activity.mapView.getOverlays().add(activity.myLocationOverlay);
            activity.mapView.refresh();
        }
    }

    @Override
    public final void onReceivePoi(BDLocation location) {

    }
}
