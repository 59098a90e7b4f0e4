/*
 * Shows bitmaps by posting a ShowBitmapTask to the loader's handler, so the view changes on that
 * handler's thread rather than on the worker that decoded the image.
 */
package com.bririvan.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class HandlerDisplayer implements ImageDisplayer
{

	HandlerDisplayer(ImageLoader loader)
	{
		super();
		this.loader = loader;
	}

	@Override
	public final void display(ImageView imageView, Bitmap bitmap)
	{
		loader.handler.post(new ShowBitmapTask(this, imageView, bitmap));

	}

	final ImageLoader loader;

}
