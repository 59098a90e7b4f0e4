package com.bririvan.life.activity;

final class DelayedUpdateRunnable implements Runnable {
	
	DelayedUpdateRunnable(a_chihuo_main_activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Reads unusedCounterD when this runs, not when the runnable was created.
		a_chihuo_main_activity.refreshLayout(activity, activity.unusedCounterD);
	}

	final a_chihuo_main_activity activity;
}
