/*
 * Handles messages on the thread whose Looper it was created on; each message's obj must be an
 * ImageTask, and its bitmap is set into its ImageView.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler
{
  final ImageLoader3 imageLoader;

  ImageHandler(ImageLoader3 imageLoader)
  {
    this.imageLoader = imageLoader;
  }

  public final void handleMessage(Message message)
  {
    ImageTask task = (ImageTask)message.obj;
    task.imageView.setImageBitmap(task.bitmap);
  }
}
