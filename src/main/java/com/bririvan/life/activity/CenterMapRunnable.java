package com.bririvan.life.activity;

import com.baidu.mapapi.map.OverlayItem;
import com.bririvan.map.RestaurantItem;

/**
 * Selects the first point, opens its popup and pans to it. points must be non-empty, and element 0
 * must be a RestaurantItem.
 */
final class CenterMapRunnable implements Runnable {
	final c_search_resultmap_activity activity;
	
	CenterMapRunnable(c_search_resultmap_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.itemOverlay.bindInfoPanel((RestaurantItem)this.activity.points.get(0), 0);
		this.activity.itemOverlay.selectItem((OverlayItem)this.activity.points.get(0), 0, 1);
		this.activity.mapView.getController().animateTo(((OverlayItem) this.activity.points.get(0)).getPoint());
	}
}
