/*
 * Swaps a dish's loading spinner for its loaded picture and stretches the image view to fill its
 * parent.
 */
package com.bririvan.life.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

final class DishImageSetRunnable implements Runnable {
	final DishImageCallback owner;

	private final ImageView imageView;
	private final Object drawable;
	private final ProgressBar progressBar;

	DishImageSetRunnable(DishImageCallback owner, ProgressBar progressBar,
			ImageView imageView, Object drawable) {
		this.owner = owner;

		this.progressBar=progressBar;
		this.imageView = imageView;

		this.drawable = drawable;
	}

	@Override
	public final void run() {
		this.progressBar.setVisibility(View.GONE);
		// RelativeLayout params assume the image view sits in a RelativeLayout; CENTER_CROP then
		// fills that area and crops the edges to keep the aspect ratio.
		this.imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The cast holds because DishImageCallback only posts Drawables.
		this.imageView.setImageDrawable((Drawable) this.drawable);
	}
}
