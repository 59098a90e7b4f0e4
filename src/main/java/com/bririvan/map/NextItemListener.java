package com.bririvan.map;

import android.view.View;

import com.baidu.mapapi.map.OverlayItem;

/**
 * index holds the item count from bindInfoPanel. currentIndex is incremented, and an item is
 * selected, only while the new index stays below the count.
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
		if (1 + overlay.currentIndex >= this.index)
			return;
		overlay.currentIndex = 
				(1 + overlay.currentIndex);
		this.owner.selectItem((OverlayItem) this.owner.items
				.get(this.owner.currentIndex), this.owner.currentIndex, 1);
	}
}
