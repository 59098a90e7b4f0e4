/*
 * Connects the low-priority download path to a LoadListener: it forwards the status and bytes
 * together with the source that started the load.
 */
package net.jalnedor.appdriver.sdk;

final class LoaderCallback
  implements ByteCallback
{
  private final LoadListener listener;
  private final TextSource source;

  LoaderCallback(LoadListener paramILoadListener, TextSource paramITextSource)
  {
    this.listener = paramILoadListener;
    this.source = paramITextSource;
  }

  @Override
  public final void onBytes(int paramInt, byte[] paramArrayOfByte)
  {
    this.listener.onLoaded(this.source, paramInt, paramArrayOfByte);
  }
}
