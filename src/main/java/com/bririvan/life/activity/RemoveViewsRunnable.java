package com.bririvan.life.activity;

final class RemoveViewsRunnable implements Runnable {
	
	RemoveViewsRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// A flag of 1 means the view is attached. Clearing it after removal keeps a second run
		// from removing the view again.
		if(activity.menuShown == 1) {
			activity.windowManager.removeView(activity.menuButton);
			activity.menuShown = 0;
		}
		if(activity.pendingTab == 1) {
			activity.windowManager.removeView(activity.popView);
			activity.pendingTab = 0;
		}
	}

	final BaseActivity activity;
}
