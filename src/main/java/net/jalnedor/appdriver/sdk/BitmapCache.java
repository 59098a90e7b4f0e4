/*
 * Keeps bitmaps by URL in one static WeakHashMap shared by every instance; an entry can drop out
 * once its key string is no longer strongly referenced elsewhere.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.Bitmap;

import java.util.WeakHashMap;

public final class BitmapCache
{
  private static WeakHashMap bitmapCache = new WeakHashMap();

  public static void put(String url, Bitmap bitmap)
  {
    bitmapCache.put(url, bitmap);
  }
}
