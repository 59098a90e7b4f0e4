/*
 * Receives an asynchronously loaded bitmap for the nearby-restaurant grid and shows it in the cell
 * whose picture is tagged with the same URL, cropped to fill and with padding removed.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bririvan.life.util.BitmapCallback;

final class NearbyImageCallback implements BitmapCallback {
	final NearbyRestaurantAdapter adapter;

	NearbyImageCallback(NearbyRestaurantAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			// The lookup by tag matters because NearbyRestaurantAdapter retags recycled cells, so
			// a late bitmap is not drawn into a cell now showing another item; a null bitmap or no
			// match does nothing.
			ImageView vx = (ImageView) adapter.activity.restaurantGrid
					.findViewWithTag(url);
			if (vx != null) {
				vx.setPadding(0, 0, 0, 0);
				vx.setScaleType(ImageView.ScaleType.CENTER_CROP);
				vx.setImageBitmap(bitmap);
			}
		}
	}
}
