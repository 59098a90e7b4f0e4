/*
 * Sets the drawable on the ImageView when run, on whatever thread it was posted to. The cast
 * relies on DrawableListener having checked that the result is a Drawable.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class SetDrawableTask implements Runnable {

	final DrawableListener holder;

	private final ImageView imageView;

	private final Object drawable;

	SetDrawableTask(DrawableListener h, ImageView view, Object draw) {
		holder = h;
		imageView = view;
		drawable = draw;
	}

	@Override
	public final void run() {
		imageView.setImageDrawable((Drawable) drawable);
	}
}
