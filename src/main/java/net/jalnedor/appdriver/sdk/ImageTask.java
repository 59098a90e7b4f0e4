/*
 * Holds a bitmap and the ImageView it belongs in, carried as Message.obj to ImageHandler.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageTask
{
  Bitmap bitmap;
  ImageView imageView;
  final ImageLoader3 imageLoader;

  public ImageTask(ImageLoader3 imageLoader, Bitmap bitmap, ImageView imageView)
  {
    this.imageLoader = imageLoader;
    this.bitmap = bitmap;
    this.imageView = imageView;
  }
}
