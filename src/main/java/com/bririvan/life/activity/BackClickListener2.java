/*
 * Closes the search result screen when the attached view is clicked, and changes no other state.
 */
package com.bririvan.life.activity;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
	final a_chihuo_searchlistresult_activity activity;

	BackClickListener2(a_chihuo_searchlistresult_activity a_chihuo_searchlistresult_activity) {
		this.activity=a_chihuo_searchlistresult_activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
