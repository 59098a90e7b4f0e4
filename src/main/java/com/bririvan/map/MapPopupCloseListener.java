/*
 * Tapping a popup placed by MapPopupOverlay removes that view from the map and then replays a
 * click on the overlay's trigger image.
 */
package com.bririvan.map;

import android.view.View;

final class MapPopupCloseListener implements
		View.OnClickListener {

	final MapPopupOverlay owner;

	MapPopupCloseListener(MapPopupOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		this.owner.mapView.removeView(view);
		this.owner.trigger.performClick();
	}
}
