/*
 * Pager adapter whose pages are the views in the main activity's pageViews list. Each page adds
 * and removes that same view object, so the key returned by instantiateItem is the view itself and
 * isViewFromObject compares by identity. saveState returns null and restoreState does nothing.
 */
package com.bririvan.life.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 
 * <p>viewpager 管理類</p>
 */

final class MainPagerAdapter extends PagerAdapter {
	final c_search_main_activity mainActivity;

	MainPagerAdapter(c_search_main_activity a) {
		mainActivity = a;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) mainActivity.pageViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// The page count is read from pageViews on every call.
		return mainActivity.pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) mainActivity.pageViews.get(position));
		return mainActivity.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
