/*
 * Carries a loaded bitmap and its target view from the loader thread to the UI. run wraps them in
 * an ImageTask and sends it to the loader's handler as message 0, where ImageHandler puts the
 * bitmap into the view.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

final class BitmapDisplayTask
  implements Runnable
{
  Bitmap bitmap;
  ImageView imageView;
  final ImageLoader3 imageLoader;

  public BitmapDisplayTask(ImageLoader3 imageLoader, Bitmap bitmap, ImageView imageView)
  {
    this.imageLoader = imageLoader;
    this.bitmap = bitmap;
    this.imageView = imageView;
  }

  public final void run()
  {
    ImageTask task = new ImageTask(this.imageLoader, this.bitmap, this.imageView);
    Message message = this.imageLoader.handler.obtainMessage(0, task);
    this.imageLoader.handler.sendMessage(message);
  }
}
