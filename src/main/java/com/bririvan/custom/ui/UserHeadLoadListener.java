/*
 * Image-load callback that puts the loaded avatar into the menu's logo image. When loading returns
 * no bitmap, it falls back to the bundled default head picture.
 */
package com.bririvan.custom.ui;

import android.graphics.Bitmap;

import com.bririvan.life.activity.R;
import com.bririvan.life.util.BitmapCallback;

final class UserHeadLoadListener implements BitmapCallback {

	final MenuView menuView;

	UserHeadLoadListener(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
		if (bitmap == null) {
			menuView.logoImage.setImageResource(R.drawable.default_user_head);
		} else {
			menuView.logoImage.setImageBitmap(bitmap);
		}
	}
}
