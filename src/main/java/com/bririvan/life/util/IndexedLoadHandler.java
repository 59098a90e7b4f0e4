/*
 * Handler that passes each message's obj, as a possibly null Bitmap, to the callback along with
 * the index and url fixed at construction, so one callback can tell apart results for several
 * positions; what is not checked.
 */
package com.bririvan.life.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class IndexedLoadHandler extends Handler
{
  private final IndexedBitmapCallback callback;
  private final int index;
  final ImageCache outer;
  private final String url;

  IndexedLoadHandler(ImageCache paramImageCache, IndexedBitmapCallback paramIndexedBitmapCallback, int paramInt, String paramString)
  {
    this.outer = paramImageCache;
    this.callback = paramIndexedBitmapCallback;
    this.index = paramInt;
    this.url = paramString;
  }

  public final void handleMessage(Message paramMessage)
  {
    this.callback.onIndexedBitmapLoaded(this.index, (Bitmap)paramMessage.obj, this.url);
  }
}
