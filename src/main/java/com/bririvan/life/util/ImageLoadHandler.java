/*
 * Handler that passes each message's obj, cast to Bitmap and possibly null, to the callback with
 * the url fixed at construction; the message's what is not checked. The default Handler
 * constructor binds it to the looper of the creating thread.
 */
package com.bririvan.life.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ImageLoadHandler extends Handler
{
  private final BitmapCallback callback;
  final ImageCache outer;
  private final String url;

  ImageLoadHandler(ImageCache paramImageCache, BitmapCallback paramBitmapCallback, String paramString)
  {
    this.outer = paramImageCache;
    this.callback = paramBitmapCallback;
    this.url = paramString;
  }

  public final void handleMessage(Message paramMessage)
  {
    this.callback.onBitmapLoaded((Bitmap)paramMessage.obj, this.url);
  }
}
