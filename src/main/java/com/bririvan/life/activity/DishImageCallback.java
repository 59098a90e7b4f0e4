/*
 * Receives the result of a dish image load and, when that result is a Drawable, posts a
 * DishImageSetRunnable to AppStore's handler to show it.
 */
package com.bririvan.life.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalnedor.kiri.appstore.AppStore;
import com.jalnedor.kiri.appstore.model.ImageLoadListener;

final class DishImageCallback implements ImageLoadListener {
	final a_recommended_dish_detail activity;
	private final ProgressBar progressBar;
	private final ImageView imageView;
	
	DishImageCallback(a_recommended_dish_detail a_recommended_dish_detail,ProgressBar progressBar, ImageView dishPic) {
		this.activity=a_recommended_dish_detail;
		this.progressBar=progressBar;
		this.imageView=dishPic;
	}

	@Override
	public final void a(int status,
			Object image) {
		// The status code is ignored, and a null or non-Drawable result posts nothing, so the
		// progress bar stays as it was.
		if ((image != null)
				&& ((image instanceof Drawable)))
			AppStore.getHandler().post(
					new DishImageSetRunnable(DishImageCallback.this,this.progressBar, this.imageView,
							image));
	}
}
