/*
 * Opens screen 102 for the selected restaurant, passing its name, address and share URL in a
 * bundle. The Place photos go under images only when present, so the receiving screen must handle
 * that key being absent.
 */
package com.bririvan.map;

import android.os.Bundle;
import android.view.View;

import com.bririvan.life.activity.ActivityLauncher;
import com.bririvan.model.Place;

final class ShareDetailListener implements View.OnClickListener {

	final RestaurantMapOverlay owner;

	ShareDetailListener(RestaurantMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		String name = this.owner.selectedItem.getName();
		String address = this.owner.selectedItem.getAddress();
		Bundle bundle = new Bundle();
		Place photos = this.owner.selectedItem.getPhotos();
		if (photos != null) {
			bundle.putSerializable("images", photos);
		}
		bundle.putString("share_url", this.owner.selectedItem.getShareUrl());
		bundle.putString("groupdinnerhotelname", name);
		bundle.putString("groupdinnerhoteladdress", address);
		ActivityLauncher.startActivityById(this.owner.activity,
				102, bundle);
	}
}
