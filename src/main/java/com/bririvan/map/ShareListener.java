/*
 * Opens the share dialog for the current selection through DialogHelper, with a ShareCallback
 * bound to that item and its photos.
 */
package com.bririvan.map;

import android.view.View;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.DialogHelper;
import com.bririvan.model.Place;

final class ShareListener implements View.OnClickListener {

	final RestaurantMapOverlay owner;

	ShareListener(RestaurantMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
	
		// The global network flag is cleared before the null check, so it is reset even when
		// nothing is selected.
		ApiConfig.isNetworkReady=false;
		final RestaurantItem item = this.owner.selectedItem;
		if (item == null) {
			return;
		}	
			
		Place photos = item.getPhotos();

		DialogHelper.showShareDialog(this.owner.activity, 0,
				new ShareCallback(owner, photos, item));
	}
}
