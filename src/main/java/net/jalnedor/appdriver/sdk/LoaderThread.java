/*
 * Fetches one high-priority source on its own thread with HttpFetcher, without the download queue
 * or the file cache. The result goes to the listener through ThreadCallback. It retries on 308 and
 * 401 the same way as the network branch of FileLoadTask.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;

final class LoaderThread extends Thread
{
  private final Context context;
  private final LoadListener listener;
  private final TextSource source;

  LoaderThread(Context paramContext, TextSource paramITextSource, LoadListener paramILoadListener)
  {
    this.context = paramContext;
    this.source = paramITextSource;
    this.listener = paramILoadListener;
  }

  @Override
  public final void run()
  {
    Context localContext = this.context;
    TextSource localITextSource = this.source;
    ThreadCallback localThreadCallback = new ThreadCallback(this, this.listener, this.source);
    String str = localITextSource.getPrimaryText();
    HttpFetcher localHttpFetcher = new HttpFetcher();
    // Retries once on 308 and once more with the flag set on 401
    FetchResult localFetchResult = localHttpFetcher.fetch(localContext, str, false);
    if (localFetchResult.statusCode == 308)
    {
      localFetchResult = localHttpFetcher.fetch(localContext, str, false);
      // A second 308 is reported unchanged, and the 401 check is skipped.
      if (localFetchResult.statusCode == 308)
      {
        localThreadCallback.onBytes(localFetchResult.statusCode, localFetchResult.body);
        return;
      }
    }
    // A 401 from the first fetch or from the retry leads to exactly one more fetch with the flag
    // true.
    if (localFetchResult.statusCode == 401)
      localFetchResult = localHttpFetcher.fetch(localContext, str, true);
    localThreadCallback.onBytes(localFetchResult.statusCode, localFetchResult.body);
  }
}
