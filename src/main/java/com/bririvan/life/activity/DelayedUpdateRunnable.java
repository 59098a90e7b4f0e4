package com.bririvan.life.activity;

final class DelayedUpdateRunnable implements Runnable {
	
	DelayedUpdateRunnable(a_chihuo_main_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Reads currentIndex when this runs, not when the runnable was created.
		a_chihuo_main_activity.loadPageImages(activity, activity.currentIndex);
	}

	final a_chihuo_main_activity activity;
}
