/*
 * Posts a SetDrawableTask through MainHandler.getInstance() when a result is a Drawable, so the
 * ImageView is changed there; null and non-Drawable results are ignored.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class DrawableListener implements ObjectCallback {

	final ImageLoader cache;

	private final ImageView imageView;

	DrawableListener(ImageLoader c, ImageView view) {
		cache = c;
		imageView = view;
	}

	@Override
	public final void onResult(int statusCode, Object result) {
		if (result != null && result instanceof Drawable) {
			MainHandler.getInstance().post(
					new SetDrawableTask(this, imageView, result));
		}
	}
}
