/*
 * Dialog button handler that closes the dialog and then calls the Baidu navigation SDK's
 * GetLatestBaiduMapApp, with the map navigation screen as context.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;

final class DownloadMapAppClickListener implements
		DialogInterface.OnClickListener {
	final a_map_navigation_activity activity;

	DownloadMapAppClickListener(a_map_navigation_activity a_map_navigation_activity) {
		this.activity=a_map_navigation_activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		BaiduMapNavigation.GetLatestBaiduMapApp(this.activity);
	}
}
