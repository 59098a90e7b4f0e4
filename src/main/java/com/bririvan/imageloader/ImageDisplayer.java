/*
 * Strategy for putting a decoded bitmap into an ImageView; ImageLoader uses HandlerDisplayer.
 */
package com.bririvan.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageDisplayer {

	public void display(ImageView imageView, Bitmap bitmap);
}
