/*
 * Smoothly scrolls the detail activity's scroll view back to offset 0, 0.
 */
package com.bririvan.life.activity;

final class ScrollToTopRunnable implements Runnable {
	final a_chihuo_restaurantdetail_activity activity;

	ScrollToTopRunnable(a_chihuo_restaurantdetail_activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.smoothScrollTo(0, 0);
	}
}
