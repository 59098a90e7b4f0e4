/*
 * Tapping a RestaurantMapOverlay popup deselects its item, restores the normal marker and removes
 * the popup view; updateItem then refresh make the marker change visible.
 */
package com.bririvan.map;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {

	private final RestaurantItem item;
	final RestaurantMapOverlay owner;

	PopupCloseListener(RestaurantMapOverlay owner,
			RestaurantItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		this.item.setSelected(false);
		this.item.setMarker(this.owner.normalMarker);
		this.owner.overlay.updateItem(this.item);
		this.owner.mapView.removeView(view);
		this.owner.mapView.refresh();
	}
}
