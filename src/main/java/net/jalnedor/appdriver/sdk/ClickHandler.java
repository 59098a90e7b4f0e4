/*
 * Forwards a banner click to the owner's scheduler, passing the banner's current index and its ad
 * listener.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

/**
 * 點擊事件回调對象
 */
final class ClickHandler implements View.OnClickListener {
	final BannerView owner;
	ClickHandler(BannerView v) {
		owner=v;
	}
	@Override
	public final void onClick(View v) {
		AdLoadListener task=owner.getScheduler();
		task.onLoaded(owner.getCurrentIndex(), owner.adListener);
	}
}
