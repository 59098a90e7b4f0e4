/*
 * Opens screen 102 for a group dinner. It passes the restaurant name and address read from the
 * on-screen text views, the share URL and, when there is one, the first image.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

import com.bririvan.life.util.CommonUtils;

import java.io.Serializable;

final class GroupDinnerClickListener implements View.OnClickListener {
	final a_chihuo_restaurantdetail_activity activity;

	GroupDinnerClickListener(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String groupdinnerhotelname = activity.nameView.getText().toString();
		String groupdinnerhoteladdress = activity.addressView.getText().toString();
		// Nothing happens while either text view is blank.
		if (!CommonUtils.isBlank(groupdinnerhotelname) && !CommonUtils.isBlank(groupdinnerhoteladdress)) {
			Bundle bundle = new Bundle();
			// The image is optional: a null images object, a null list or an empty list just
			// leaves "images" out of the bundle.
			if (activity.restaurant.images != null && activity.restaurant.images.comments != null && activity.restaurant.images.comments.size() > 0) {
				bundle.putSerializable("images", (Serializable) activity.restaurant.images.comments.get(0));
			}
			bundle.putString("share_url", activity.restaurant.shareUrl);
			bundle.putString("groupdinnerhotelname", groupdinnerhotelname);
			bundle.putString("groupdinnerhoteladdress", groupdinnerhoteladdress);
			ActivityLauncher.startActivityById(activity.context, 102, bundle);
		}
	}
}
