/*
 * Clears the current search: it empties the box, resets paging to page 1, detaches the list
 * adapter, sends message 1 and swaps the clear button back to the search button.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ResetSearchClickListener implements View.OnClickListener {
	final a_chihuo_searchlistresult_activity activity;
	
	ResetSearchClickListener(a_chihuo_searchlistresult_activity a_chihuo_searchlistresult_activity) {
		this.activity=a_chihuo_searchlistresult_activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.page = 1;
		this.activity.searchEdit.setText("");
		this.activity.handler.sendEmptyMessage(1);
		this.activity.listView.setAdapter(null);
		this.activity.clearButton.setVisibility(View.GONE);
		this.activity.searchButton.setVisibility(View.VISIBLE);
	}
}
