/*
 * Sends a download through the shared DownloadQueue; the context from the first call is the one
 * the queue keeps.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;

final class DownloadHelper
{
  private static DownloadQueue downloader;

  public static void download(Context paramContext, String paramString, ByteCallback paramByteCallback)
  {
    downloader = DownloadQueue.getInstance(paramContext);
    downloader.enqueue(paramString, paramByteCallback);
  }
}
