/*
 * Like BitmapCallback, but also passes back the index stored with the request.
 */
package com.bririvan.life.util;

import android.graphics.Bitmap;

public abstract interface IndexedBitmapCallback
{
  public abstract void onIndexedBitmapLoaded(int index, Bitmap bitmap, String url);
}
