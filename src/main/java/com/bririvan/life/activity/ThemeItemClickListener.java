/*
 * Toggles a theme grid cell, keeping the view's selected state and background, themeChecked at
 * that position, and themeSelection keyed by position in step.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ChannelItem;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener {

	final d_selfsetting_activity activity;

	ThemeItemClickListener(d_selfsetting_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// themeChecked must be at least as long as the grid, or a tap indexes past its end.
		if(this.activity.themeChecked[position]) {
			view.setSelected(false);
			view.setBackgroundResource(R.drawable.theme_box_off);
			this.activity.themeChecked[position] = false;
			this.activity.themeSelection.remove(Integer.valueOf(position));
		} else {
			view.setSelected(true);
			view.setBackgroundResource(R.drawable.theme_box);
			this.activity.themeChecked[position] = true;
			// Stores the ChannelItem id from themeItems at that position as the value.
			this.activity.themeSelection.put(position, ((ChannelItem)this.activity.themeItems.get(position)).id);
		}

	}

}
