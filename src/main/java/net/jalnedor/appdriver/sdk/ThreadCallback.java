/*
 * Passes a LoaderThread result to the listener together with its source. The call runs on the
 * loader thread, so a listener that touches views must move the work to the UI thread itself.
 */
package net.jalnedor.appdriver.sdk;

final class ThreadCallback
  implements ByteCallback
{
    final LoaderThread owner;
    private final LoadListener listener;
    private final TextSource source;

    ThreadCallback(LoaderThread paramLoaderThread, LoadListener paramILoadListener, TextSource paramITextSource)
    {
        this.owner = paramLoaderThread;
        this.listener = paramILoadListener;
        this.source = paramITextSource;
    }

    @Override
    public final void onBytes(int paramInt, byte[] paramArrayOfByte)
    {
      this.listener.onLoaded(this.source, paramInt, paramArrayOfByte);
    }
}
