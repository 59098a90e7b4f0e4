package com.bririvan.map;

import android.view.View;

import com.baidu.mapapi.map.OverlayItem;

/**
 * index holds the item count from bindInfoPanel. currentIndex is incremented first, and an item is
 * selected only while the new index stays below the count.
 */
final class NextItemListener implements View.OnClickListener {

	private final int index;
	final RestaurantMapOverlay owner;

	NextItemListener(RestaurantMapOverlay owner,
			int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		RestaurantMapOverlay overlay = this.owner;
		overlay.currentIndex = 
				(1 + overlay.currentIndex);
		if (this.owner.currentIndex >= this.index)
			return;
		this.owner.selectItem((OverlayItem) this.owner.items
				.get(this.owner.currentIndex), this.owner.currentIndex, 1);
	}
}
