/*
 * Receives a loaded bitmap, possibly null, with its source url.
 */
package com.bririvan.life.util;

import android.graphics.Bitmap;

public abstract interface BitmapCallback
{
  public abstract void onBitmapLoaded(Bitmap bitmap, String url);
}
