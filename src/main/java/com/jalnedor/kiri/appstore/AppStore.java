/*
 * Lazily creates one Handler on the main looper under the class lock, so Runnables posted to it
 * run on the UI thread.
 */
package com.jalnedor.kiri.appstore;

import android.os.Handler;
import android.os.Looper;

/**
 * Gives the main-thread Handler that the app's callbacks post their UI work on.
 */
public final class AppStore
{
  private static Handler handler;

  public static synchronized Handler getHandler()
  {
    if ((handler == null) || (handler.getLooper() != Looper.getMainLooper()))
      handler = new Handler(Looper.getMainLooper());
    return handler;
  }
}
