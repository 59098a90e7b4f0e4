/*
 * Opens the clicked search result by passing its article to the screen's startItemTask.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.Article;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {
	
	final a_chihuo_searchlistresult_activity activity;

	ResultItemClickListener(a_chihuo_searchlistresult_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) { 
		// Positions at or past results.size(), such as an added footer row, are ignored, which
		// keeps get in range.
		if (position < this.activity.results.size()) {
			Article article = (Article) this.activity.results
					.get(position);
			a_chihuo_searchlistresult_activity.startItemTask(this.activity,
					article);
		}
	}
}
