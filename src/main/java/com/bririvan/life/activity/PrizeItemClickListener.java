/*
 * Keeps a single highlighted row in the prize list: the tapped row gets taozuiquan_on, and the
 * previously selected row, if different, is reset to taozuiquan_off.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

final class PrizeItemClickListener implements AdapterView.OnItemClickListener {
	final b_channel_gameprize_activity activity;

	PrizeItemClickListener(
			final b_channel_gameprize_activity gameprize_activity) {
		activity = gameprize_activity;
	}

	// item点击事件
	@Override
	public final void onItemClick(AdapterView adapterView, View view, int i,
			long l) {
		// The cast requires every row view to be a LinearLayout.
		LinearLayout layout = (LinearLayout) view;
		layout.setBackgroundResource(R.drawable.taozuiquan_on);
		// selectedIndex -1 means no row is selected yet, so there is nothing to reset. For
		// example, tapping row 2 then row 5 turns row 2 off and row 5 on, while tapping row 5
		// again keeps it on.
		if (activity.selectedIndex != -1 && activity.selectedIndex != i) {
			activity.infoLayout.setBackgroundResource(R.drawable.taozuiquan_off);
		}
		activity.infoLayout = layout;
		activity.selectedIndex = i;
	}
}
