/*
 * Receives the result of a banner image load, ignores the code and, only for a non-null Drawable,
 * posts a DetailImageRunnable through MainHandler so that showBanner runs there.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

final class DetailImageCallback implements ObjectCallback {

	final DetailView detailView;

	DetailImageCallback(DetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onResult(int code, Object obj) {
		if ((obj != null) && ((obj instanceof Drawable)))
			MainHandler.getInstance().post(new DetailImageRunnable(this, obj));
	}
}
