/*
 * Holds the main activity for the OnDataMarker interface and adds no methods of its own.
 */
package com.bririvan.life.activity;

import com.bririvan.custom.ui.OnDataMarker;

final class MainDataMarker implements OnDataMarker {
	final c_search_main_activity mainActivity;
	
	MainDataMarker(c_search_main_activity activity){
		mainActivity = activity;
	}
}
