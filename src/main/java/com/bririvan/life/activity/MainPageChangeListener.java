package com.bririvan.life.activity;

import android.support.v4.view.ViewPager;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final c_search_main_activity mainActivity;
	
	MainPageChangeListener(c_search_main_activity a){
		mainActivity=a;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// currentTab is static and is also read by the shake and animation listeners. It is
		// updated before the indicator and the selection reset.
		c_search_main_activity.currentTab = position;
		mainActivity.pageIndicator.setSelectedIndex(position);
		c_search_main_activity.resetSelections(mainActivity);
	}
}
