/*
 * Pull-to-refresh handler that reloads the first page of favorites: it sets page 1, fetch mode
 * (loadState 0) and replace mode (loadMode 2) before the thread starts.
 */
package com.bririvan.life.activity;

import com.bririvan.custom.ui.RefreshListener;
import com.bririvan.custom.ui.RefrushListView;

final class FavoriteRefreshListener implements RefreshListener {
	final d_myfavorite_activity activity;

	FavoriteRefreshListener(d_myfavorite_activity activity) {
		this.activity = activity;
	}

	public final void onRefresh(RefrushListView paramRefrushListView) {
		activity.pageIndex = 1;
		activity.loadState = 0;
		activity.loadMode = 2;
		new FavoriteLoadThread(activity).start();
	}
}
