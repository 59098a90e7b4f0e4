/*
 * Click handler for the info panel's middle area that fetches the selected restaurant's detail
 * through RestaurantDetailTask, passing the item's category so the result opens one of two
 * screens.
 */
package com.bririvan.map;

import android.view.View;

final class InfoClickListener implements View.OnClickListener {

	final RestaurantMapOverlay owner;

	InfoClickListener(RestaurantMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		new RestaurantDetailTask(this.owner, this.owner.activity, 
				this.owner.selectedItem.getCategory())
				.execute(
						Integer.valueOf(21),
						Integer.valueOf(this.owner.selectedItem
								.getRestaurantId()),
						Integer.valueOf(this.owner.userId));
	}
}
