/*
 * Runnable that gets a bitmap for one url through ImageCache.fetchBitmap, stores a non-null result
 * in the outer cache under that url wrapped in a SoftReference, which the garbage collector may
 * clear under memory pressure, then sends the bitmap to the handler as message 0.
 */
package com.bririvan.life.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class BitmapLoadTask
  implements Runnable
{
  private final Context context;
  private final Handler handler;
  final ImageCache outer;
  private final String url;

  BitmapLoadTask(ImageCache paramImageCache, Context paramContext, String paramString, Handler paramHandler)
  {
    this.outer = paramImageCache;
    this.context = paramContext;
    this.url = paramString;
    this.handler = paramHandler;
  }

  public final void run()
  {
    Bitmap localBitmap = ImageCache.fetchBitmap(this.context, this.url);
    if (localBitmap != null)
      this.outer.cache.put(this.url, new SoftReference<Bitmap>(localBitmap));
    // This is sent even when the fetch gave null, so the receiver still gets a call, with a null
    // obj.
    Message localMessage = this.handler.obtainMessage(0, localBitmap);
    this.handler.sendMessage(localMessage);
  }
}
