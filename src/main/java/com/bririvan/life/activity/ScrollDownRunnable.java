package com.bririvan.life.activity;

import com.bririvan.life.config.ApiConfig;

final class ScrollDownRunnable implements Runnable {
	final ToggleDetailClickListener toggle;
	
	ScrollDownRunnable(ToggleDetailClickListener toggle) {
		this.toggle = toggle;
	}

	@Override
	public void run() {
		// The scroll target is twice screenHeight, e.g. 800 when screenHeight is 400.
		toggle.activity.scrollView.smoothScrollTo(0, ApiConfig.screenHeight * 2);
	}
}
