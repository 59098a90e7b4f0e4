/*
 * Opens screen 102 with the restaurant's name and address texts, its share link and its first
 * image, but only when both texts are non-empty.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

final class BookClickListener implements View.OnClickListener {
    final a_chihuo_otherdetail_activity activity;
    BookClickListener(a_chihuo_otherdetail_activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        String hotelName = activity.nameText.getText().toString();
        String hotelAddress = activity.addressText.getText().toString();
        // An empty name or address makes the click do nothing, so no screen opens before both
        // labels have been filled.
        if (hotelName != null && !"".equals(hotelName) && hotelAddress != null && !"".equals(hotelAddress)) {
            Bundle data = new Bundle();
            // Only the first image is passed, and only when the list is non-empty.
            if (activity.restaurant.images != null && activity.restaurant.images.comments != null && activity.restaurant.images.comments.size() > 0) data.putSerializable("images", (Serializable) activity.restaurant.images.comments.get(0));
            // restaurant is read without a null check, so this click relies on the detail having
            // loaded before name and address became non-empty.
            data.putString("share_url", activity.restaurant.shareUrl);
            data.putString("groupdinnerhotelname", hotelName);
            data.putString("groupdinnerhoteladdress", hotelAddress);
            ActivityLauncher.startActivityById(activity.context, 102, data);
        }
    }
}
