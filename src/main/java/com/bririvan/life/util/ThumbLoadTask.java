/*
 * Runnable that gets a bitmap for thumbUrl through ImageCache.fetchBitmap, caches a non-null
 * result in the outer cache as a SoftReference keyed by thumbUrl, then sends message 0 carrying
 * the bitmap or null to the handler.
 */
package com.bririvan.life.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;

final class ThumbLoadTask
  implements Runnable
{
  private final Context context;
  private final Handler handler;
  final ImageCache outer;
  private final String thumbUrl;

  ThumbLoadTask(ImageCache paramImageCache, Context paramContext, String paramString, Handler paramHandler)
  {
    this.outer = paramImageCache;
    this.context = paramContext;
    this.thumbUrl = paramString;
    this.handler = paramHandler;
  }

  public final void run()
  {
    Bitmap localBitmap = ImageCache.fetchBitmap(this.context, this.thumbUrl);
    if (localBitmap != null)
      this.outer.cache.put(this.thumbUrl, new SoftReference<Bitmap>(localBitmap));
    // The message goes out even when the fetch gave null, so the handler still runs, with a null
    // obj.
    this.handler.sendMessage(this.handler.obtainMessage(0, localBitmap));
  }
}
