/*
 * Receives Baidu location fixes, copies each non-null fix into the map navigation screen's fields
 * and location overlay, then redraws the map.
 */
package com.bririvan.life.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public final class LocationReceiver implements BDLocationListener {
	final a_map_navigation_activity activity;

	public LocationReceiver(a_map_navigation_activity a_map_navigation_activity) {
		this.activity=a_map_navigation_activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// Bumping this static counter lets a pending LocateTimeoutTask see that a new fix has
			// arrived since it was created.
			a_map_navigation_activity.elapsedSeconds = a_map_navigation_activity.elapsedSeconds + 1;
			this.activity.myAddress = location.getAddrStr();
			this.activity.latitude = location.getLatitude();
			this.activity.longitude = location.getLongitude();
			this.activity.locationData.latitude = location.getLatitude();

			this.activity.locationData.longitude = location
					.getLongitude();
			this.activity.locationData
					.accuracy = location.getRadius();
			this.activity.locationData
					.direction = location.getDerect();
			this.activity.locationOverlay.setData(this.activity.locationData);

			// Removing before adding keeps a single copy of the overlay in the map's list across
			// repeated fixes.
			this.activity.mapView.getOverlays().remove(this.activity.locationOverlay);

			this.activity.mapView.getOverlays().add(this.activity.locationOverlay);

			this.activity.mapView.refresh();
		}
	}

	@Override
	public final void onReceivePoi(BDLocation location) {
	}
}
