package com.bririvan.map;

import android.view.View;

import com.baidu.mapapi.map.OverlayItem;

/**
 * currentIndex is decremented only while it is above 0, and the item at the new index is then
 * selected.
 */
final class PreviousItemListener implements View.OnClickListener {

	final RestaurantMapOverlay owner;

	PreviousItemListener(RestaurantMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		RestaurantMapOverlay overlay = this.owner;
		if (overlay.currentIndex <= 0)
			return;
		overlay.currentIndex = 
				(-1 + overlay.currentIndex);
		this.owner.selectItem((OverlayItem) this.owner.items
				.get(this.owner.currentIndex), this.owner.currentIndex, 1);
	}
}
