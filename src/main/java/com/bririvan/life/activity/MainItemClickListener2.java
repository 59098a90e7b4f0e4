/*
 * Handles a click on a style grid cell by starting activity 301 with the activity's current
 * filters and the id of the clicked style, then resetting the search parameters.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ChannelItem;

/**
 * 
 * <p>列表單擊選項事件</p>
 */

final class MainItemClickListener2 implements AdapterView.OnItemClickListener {
	final c_search_main_activity mainActivity;
	/**
	 * tabIndex 0 to 2 selects listOne to listThree. Any other value falls to the default case and
	 * sends style_ids as null.
	 */
	private final int tabIndex;

	MainItemClickListener2(c_search_main_activity activity,int i) {
		mainActivity = activity;
		tabIndex=i;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 4, the fifth cell, which ShakeSensorListener animates as child 4, starts no
		// search on click.
		if (position != 4) {
			Bundle bundle = new Bundle();
			bundle.putString("time", mainActivity.time);
			bundle.putString("service_ids", mainActivity.serviceIds);
			bundle.putInt("distance", mainActivity.distance);
			bundle.putInt("area_id", mainActivity.areaId);
			
			String styleIds=null;
			switch (tabIndex+1) {
			case 1:
				styleIds=((ChannelItem) mainActivity.listOne.get(position)).id.toString();
				break;
			case 2:
				styleIds=((ChannelItem) mainActivity.listTwo.get(position)).id.toString();
				break;
			case 3:
				styleIds=((ChannelItem) mainActivity.listThree.get(position)).id.toString();
				break;				
			default:
				break;
			}
			bundle.putString("style_ids", styleIds);
			bundle.putBoolean("hasCondition", mainActivity.hasCondition);
			ActivityLauncher.startActivityById(mainActivity, 301,bundle);
			mainActivity.resetSearchParams();
		}
	}
}
