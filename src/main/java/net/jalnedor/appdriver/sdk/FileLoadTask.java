/*
 * Loads one resource for DownloadQueue, first from a file cache in external storage and otherwise
 * over HTTP. The cache file is named after the URL-encoded key, so each key maps to one file. A
 * cache hit reports status -1 with the file's bytes, and a read error reports -1 with null.
 * Network results go through CachingCallback, which saves 200 responses so that later runs find
 * them on disk.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;

final class FileLoadTask
  implements Runnable
{
  final DownloadQueue owner;
  private final ByteCallback callback;
  private final String resourceKey;

  FileLoadTask(DownloadQueue paramDownloadQueue, String paramString, ByteCallback paramByteCallback)
  {
    this.owner = paramDownloadQueue;
    this.resourceKey = paramString;
    this.callback = paramByteCallback;
  }

  @Override
  public final void run()
  {
    String str1 = Environment.getExternalStorageDirectory() + "/AppDriver/" + URLEncoder.encode(this.resourceKey);
    if (new File(str1).exists())
    {
      try
      {
        FileInputStream localFileInputStream = new FileInputStream(new File(str1));
        byte[] arrayOfByte;
        try
        {
          // The buffer size comes from available(), and a single read fills it.
          int i = localFileInputStream.available();
          arrayOfByte = new byte[i];
          localFileInputStream.read(arrayOfByte);
        }
        finally
        {
          localFileInputStream.close();
        }
        // The queue flag is cleared before the callback so the DownloadQueue loop can move on.
        this.owner.running = false;
        this.callback.onBytes(-1, arrayOfByte);
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        this.owner.running = false;
        this.callback.onBytes(-1, null);
        localFileNotFoundException.printStackTrace();
      }
      catch (IOException localIOException)
      {
        this.owner.running = false;
        this.callback.onBytes(-1, null);
        localIOException.printStackTrace();
      }
    }
    else
    {
      Context localContext = this.owner.context;
      String str2 = this.resourceKey;
      ByteCallback localByteCallback = new CachingCallback(this, this.resourceKey, this.callback);
      HttpFetcher localHttpFetcher = new HttpFetcher();
      // Retries once on 308 and once more with the flag set on 401
      FetchResult localFetchResult = localHttpFetcher.fetch(localContext, str2, false);
      if (localFetchResult.statusCode == 308)
      {
        localFetchResult = localHttpFetcher.fetch(localContext, str2, false);
        // If the retry also returns 308, that result goes to the callback unchanged and the 401
        // check is skipped.
        if (localFetchResult.statusCode == 308)
        {
          localByteCallback.onBytes(localFetchResult.statusCode, localFetchResult.body);
          return;
        }
      }
      // A 401 from the first fetch or from the 308 retry leads to one more fetch with the flag
      // true, and that result is final.
      if (localFetchResult.statusCode == 401)
        localFetchResult = localHttpFetcher.fetch(localContext, str2, true);
      localByteCallback.onBytes(localFetchResult.statusCode, localFetchResult.body);
    }
  }
}
