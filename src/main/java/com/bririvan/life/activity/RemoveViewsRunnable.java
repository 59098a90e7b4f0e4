/*
 * Takes floating views off mainActivity01's WindowManager. The menu button is removed when
 * menuShown is 1 and popView when pendingTab is 1, and each flag is reset to 0 so a second run
 * skips that view.
 */
package com.bririvan.life.activity;

final class RemoveViewsRunnable implements Runnable {
	
	RemoveViewsRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(mainActivity01.menuShown == 1) {
			mainActivity01.windowManager.removeView(mainActivity01.menuButton);
			mainActivity01.menuShown = 0;
		}
		if(mainActivity01.pendingTab == 1) {
			mainActivity01.windowManager.removeView(mainActivity01.popView);
			mainActivity01.pendingTab = 0;
		}
	}

	final BaseActivity activity;
}
