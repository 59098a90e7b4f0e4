/*
 * Starts a keyword search from the search box on the search result screen.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.Toast;

final class SearchClickListener implements View.OnClickListener {
	final a_chihuo_searchlistresult_activity activity;

	SearchClickListener(a_chihuo_searchlistresult_activity a_chihuo_searchlistresult_activity) {
		this.activity=a_chihuo_searchlistresult_activity;
	}

	@Override
	public final void onClick(View view) {
		// Trimming first means input of only spaces counts as empty and shows the toast; the
		// trimmed text stays in keyword either way.
		this.activity.keyword = this.activity.searchEdit.getText().toString().trim();
		if ((this.activity.keyword != null) && (!"".equals(this.activity.keyword)))
			a_chihuo_searchlistresult_activity.searchByKeyword(this.activity);
		else
			Toast.makeText(this.activity, "您没有输入任何关键词！", Toast.LENGTH_SHORT).show();
	}
}
