/*
 * Runnable posted by HandlerDisplayer that shows the final bitmap and undoes the placeholder
 * styling, setting padding back to 0 and CENTER_CROP scaling in place of the 20 dp CENTER_INSIDE
 * layout set by ImageLoader.display.
 */
package com.bririvan.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ShowBitmapTask implements Runnable
{

	ShowBitmapTask(HandlerDisplayer displayer, ImageView view, Bitmap bitmap)
	{
		this.displayer = displayer;
		this.view = view;
		this.bitmap = bitmap;
		
	}
	
	@Override
	public final void run()
	{
		view.setPadding(0, 0, 0, 0);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setImageBitmap(bitmap);
	}

	final HandlerDisplayer displayer;
	private final ImageView view;
	private final Bitmap bitmap;

}
