/*
 * Puts a loaded bitmap into the parade activity's preview image, cropped to fill the view. A null
 * bitmap leaves the current image as it is, and the url argument is not read.
 */
package com.bririvan.life.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bririvan.life.util.BitmapCallback;

/**
 * 图片加载完成后显示到预览图
 * <p>Title: ProgramParadeImageListener</p>
 */
final class ProgramParadeImageListener
  implements BitmapCallback
{
	ProgramParadeImageListener(b_channel_program_parade_activity activity)
	{
		this.activity = activity;
	}

	final b_channel_program_parade_activity activity;

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url)
	{
		if (bitmap != null)
		{
			this.activity.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.activity.previewImage.setImageBitmap(bitmap);
		}
	}
}
