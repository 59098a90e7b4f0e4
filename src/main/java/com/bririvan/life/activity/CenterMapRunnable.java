package com.bririvan.life.activity;

import com.baidu.mapapi.map.OverlayItem;
import com.bririvan.map.RestaurantItem;

/**
 * Selects the first point, opens its popup and pans to it; does nothing when every place was left
 * out (no coordinates or no Chinese address). Element 0 must be a RestaurantItem.
 */
final class CenterMapRunnable implements Runnable {
	final c_search_resultmap_activity activity;
	
	CenterMapRunnable(c_search_resultmap_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.points.isEmpty())
			return;
		this.activity.itemOverlay.bindInfoPanel((RestaurantItem)this.activity.points.get(0), 0);
		this.activity.itemOverlay.selectItem((OverlayItem)this.activity.points.get(0), 0, 1);
		this.activity.mapView.getController().animateTo(((OverlayItem) this.activity.points.get(0)).getPoint());
	}
}
