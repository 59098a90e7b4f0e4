/*
 * Receives a loader result and, only when the result is a RestaurantParser, posts an
 * AdOpenRunnable carrying it to the AppStore handler.
 */
package com.bririvan.life.activity;

final class AdResultListener implements com.jalnedor.kiri.appstore.model.ImageLoadListener {
	final FullAdActivity activity;
	
	AdResultListener(FullAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int code, Object ad) {
		if (ad != null && ad instanceof com.jalnedor.kiri.api.RestaurantParser) {
			com.jalnedor.kiri.appstore.AppStore.getHandler().post(new AdOpenRunnable(this, ad));
		}
	}
}
