/*
 * Toggles a flavor grid cell in the self-setting screen, keeping three things in step: the cell's
 * selected state and background, flavorChecked at that position, and flavorSelection keyed by
 * position.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ChannelItem;

final class KouweiItemClickListener implements AdapterView.OnItemClickListener {

	final d_selfsetting_activity activity;

	KouweiItemClickListener(d_selfsetting_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// flavorChecked must be at least as long as the grid, or a tap indexes past its end.
		if(this.activity.flavorChecked[position]) {
			view.setSelected(false);
			view.setBackgroundResource(R.drawable.kouwei_box_off);
			this.activity.flavorChecked[position] = false;
			this.activity.flavorSelection.remove(Integer.valueOf(position));
		} else {
			view.setSelected(true);
			view.setBackgroundResource(R.drawable.kouwei_box);
			this.activity.flavorChecked[position] = true;
			// The map value is the item's id, not its position, so flavorSelection maps grid
			// position to ChannelItem id.
			this.activity.flavorSelection.put(position, ((ChannelItem)this.activity.flavorItems.get(position)).id);
		}

	}

}
