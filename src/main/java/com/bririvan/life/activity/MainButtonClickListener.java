package com.bririvan.life.activity;

import android.view.View;

final class MainButtonClickListener implements View.OnClickListener {
	final c_search_main_activity mainActivity;
	
	MainButtonClickListener(c_search_main_activity a){
		mainActivity=a;
	}

	/**
	 * Every click, on whatever view, reloads the style grids.
	 */
	@Override
	public void onClick(View v) {
		c_search_main_activity.reloadData(mainActivity);
	}
}
