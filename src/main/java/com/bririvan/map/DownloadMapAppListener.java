/*
 * Positive-button handler for NaviListener's install prompt: it closes the dialog, then asks the
 * Baidu navigation SDK to get its latest map app, using the owning overlay's activity as context.
 */
package com.bririvan.map;

import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;

final class DownloadMapAppListener implements
		DialogInterface.OnClickListener {

	final RestaurantMapOverlay owner;

	DownloadMapAppListener(RestaurantMapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		BaiduMapNavigation.GetLatestBaiduMapApp(this.owner.activity);
	}
}
