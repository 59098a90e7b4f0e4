/*
 * Holds the three text views of one result row, which ResultListAdapter fills once when it
 * inflates the row.
 */
package com.bririvan.life.activity;

import android.widget.TextView;

final class ResultViewHolder {
	final a_chihuo_searchlistresult_activity activity;

	ResultViewHolder(a_chihuo_searchlistresult_activity a_chihuo_searchlistresult_activity) {
		this.activity=a_chihuo_searchlistresult_activity;
	}

	TextView titleView;
	TextView summaryView;
	TextView dateView;
}
