/*
 * Dispatches a TextSource by its priority tag. "low" goes through DownloadHelper's shared queue
 * and file cache, and "high" starts its own LoaderThread. Any other tag does nothing, and no
 * listener is called.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;

final class ImageSourceLoader
{
  /**
   * Prefix that the URL sources add in front of URLs that contain neither "http:" nor "https:".
   */
  static String baseUrl = null;

  static void load(Context paramContext, TextSource paramITextSource, LoadListener paramILoadListener)
  {
    String str1 = paramITextSource.getPrimaryText();
    String str2 = paramITextSource.getSecondaryText();
    if ("low".equals(str2))
    {
      ByteCallback localByteCallback = new LoaderCallback(paramILoadListener, paramITextSource);
      DownloadHelper.download(paramContext, str1, localByteCallback);
    }
    else if ("high".equals(str2))
    {
      LoaderThread localLoaderThread = new LoaderThread(paramContext, paramITextSource, paramILoadListener);
      localLoaderThread.start();
    }
  }
}
