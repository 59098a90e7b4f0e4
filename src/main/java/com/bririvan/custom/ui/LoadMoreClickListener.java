/*
 * Click handler that tells its XListView to start loading more items when the view is tapped.
 */
package com.bririvan.custom.ui;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {

	final XListView listView;

	LoadMoreClickListener(final XListView xListView) {
		listView = xListView;
	}

	@Override
	public final void onClick(View v) {
		listView.startLoadMore();
	}
}
