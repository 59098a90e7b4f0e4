/*
 * Image-load listener held by a FullAdActivity; its callback ignores the code and payload it
 * receives.
 */
package com.bririvan.life.activity;

import com.jalnedor.kiri.appstore.model.ImageLoadListener;

final class FullAdListener implements ImageLoadListener {
	final FullAdActivity activity;
	
	FullAdListener(FullAdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(int code, Object xx) {
	}
}
