/*
 * Background job that loads one url's bitmap for one ImageView. It tries the disk cache, then
 * downloads through ImageLoader.downloadFile when the network is enabled, and hands any result to
 * the displayer. The view is held weakly and counts as the target only while its LoadingDrawable
 * still points back to this task, so a view rebound to another url drops this result. Each stage
 * rechecks cancelled and the loader's running flag.
 */
package com.bririvan.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.umeng.a.a_2;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public final class ImageLoadTask implements Runnable {

	final ImageLoader loader;
	/**
	 * Volatile because cancel runs on the thread calling ImageLoader.display while run reads the
	 * flag on an executor thread.
	 */
	volatile boolean cancelled;
	String url;
	ImageDisplayer displayer;
	private WeakReference viewRef;

	public ImageLoadTask(ImageLoader loader, String url, ImageView view,
			ImageDisplayer displayer) {
		this.loader=loader;
		cancelled = false;
		this.url = url;
		this.viewRef = new WeakReference(view);
		this.displayer = displayer;
	}

	// Returns the view only while it is still bound to this task.
	private ImageView getTargetView() {
		ImageView imageView = (ImageView) this.viewRef.get();
		if (this != ImageLoader.getTask(imageView)) {
			imageView = null;
		}
		return imageView;
	}

	public final void cancel() {
		this.cancelled = true;
	}

	public final String getUrl() {
		return this.url;
	}

	@Override
	public final void run() {
		Bitmap bitmap = null;
		if (loader.imageCache != null && !cancelled && getTargetView() != null
				&& loader.running) {
			bitmap = loader.imageCache.getFromDisk(url);
		}
		if (bitmap == null && loader.imageCache != null && !cancelled
				&& getTargetView() != null && loader.running && loader.networkEnabled) {
			try {
				// If the file reached the disk since the first check, downloadFile returns it
				// without a network request.
				File file = ImageLoader.downloadFile(url);
				bitmap = loader.imageCache.getBitmap(file);
				if (bitmap == null) {
					ImageDisplayer currentDisplayer = displayer;
					getTargetView();
				}
			} catch (IOException e) {
				ImageDisplayer currentDisplayer = displayer;
				getTargetView();
				e.printStackTrace();
				// The failure message is passed to a_2.a along with ImageLoader.context.
				a_2.a(ImageLoader.context, "ImageWorker："
						+ e.getMessage());
			}
		}
		if (bitmap != null && loader.imageCache != null && !cancelled
				&& loader.running) {
			ImageView imageView = getTargetView();
			if (imageView != null && !cancelled) {
				// Cached only when shown, so no other view gets a bitmap recycled below.
				loader.imageCache.putToMemory(url, bitmap);
				displayer.display(imageView, bitmap);
			} else {
				// The bitmap is freed at once when the view is gone or rebound, or the task was
				// cancelled.
				bitmap.recycle();
			}
		}

	}

}
