/*
 * Holds the main activity for the OnStateMarker interface and adds no methods.
 */
package com.bririvan.life.activity;

import com.bririvan.custom.ui.OnStateMarker;

final class MainStateMarker implements OnStateMarker {
	final c_search_main_activity mainActivity;
	
	MainStateMarker(c_search_main_activity a){
		mainActivity=a;
	}
}
