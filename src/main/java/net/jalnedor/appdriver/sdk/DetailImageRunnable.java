/*
 * Carries a loaded image to DetailView.showBanner when run; the object is cast to Drawable, and
 * showBanner further requires a BitmapDrawable.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

final class DetailImageRunnable implements Runnable {

	final DetailImageCallback owner;
	private final Object drawable;

	DetailImageRunnable(DetailImageCallback detailImageCallback, Object result) {
		this.owner = detailImageCallback;
		drawable = result;
	}

	@Override
	public final void run() {
		owner.detailView.showBanner((Drawable) drawable);
	}
}
