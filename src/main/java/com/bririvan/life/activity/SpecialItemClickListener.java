/*
 * Toggles a special-feature grid cell, keeping the view's selected state and background,
 * specialChecked at that position, and specialSelection keyed by position in step.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ChannelItem;

final class SpecialItemClickListener implements AdapterView.OnItemClickListener {

	final d_selfsetting_activity activity;

	SpecialItemClickListener(d_selfsetting_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// specialChecked must be at least as long as the grid, or a tap indexes past its end.
		if(this.activity.specialChecked[position]) {
			view.setSelected(false);
			view.setBackgroundResource(R.drawable.special_box_off);
			this.activity.specialChecked[position] = false;
			this.activity.specialSelection.remove(Integer.valueOf(position));
		} else {
			view.setSelected(true);
			view.setBackgroundResource(R.drawable.special_box);
			this.activity.specialChecked[position] = true;
			// Stores the ChannelItem id found at that position in flavorItems, so position must
			// also be valid for that list.
			this.activity.specialSelection.put(position, ((ChannelItem)this.activity.flavorItems.get(position)).id);
		}

	}

}
