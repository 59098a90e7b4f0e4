package com.bririvan.life.activity;

final class AdResultListener implements com.jalnedor.kiri.appstore.model.e {
	final FullAdActivity activity;
	
	AdResultListener(FullAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int code, Object ad) {
		// Other result types and null are dropped; code is not checked.
		if (ad != null && ad instanceof com.jalnedor.kiri.a.r) {
			com.jalnedor.kiri.appstore.a.a().post(new AdOpenRunnable(this, ad));
		}
	}
}
