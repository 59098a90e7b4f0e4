package com.bririvan.map;

import android.view.View;

import com.baidu.mapapi.map.OverlayItem;

/**
 * currentIndex is decremented first, and an item is selected only while the new index is still 0
 * or more.
 */
final class PreviousItemListener implements View.OnClickListener {

	final RestaurantMapOverlay owner;

	PreviousItemListener(RestaurantMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		RestaurantMapOverlay overlay = this.owner;
		overlay.currentIndex = 
				(-1 + overlay.currentIndex);
		if (this.owner.currentIndex < 0)
			return;
		this.owner.selectItem((OverlayItem) this.owner.items
				.get(this.owner.currentIndex), this.owner.currentIndex, 1);
	}
}
