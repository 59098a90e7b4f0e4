/*
 * Placeholder drawable set on an ImageView while its ImageLoadTask runs. It shows the loading
 * bitmap and keeps a weak reference to the task, which is how ImageLoader.getTask finds the view's
 * pending load.
 */
package com.bririvan.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

public final class LoadingDrawable extends BitmapDrawable {
	
	final ImageLoader loader;

	public LoadingDrawable(ImageLoader loader,Resources res, Bitmap bitmap,
			ImageLoadTask task) {
		super(res, bitmap);
		this.loader=loader;
		taskRef = new WeakReference(task);
	}

	public final ImageLoadTask getTask() {
		return (ImageLoadTask) taskRef.get();
	}

	private final WeakReference taskRef;

}
