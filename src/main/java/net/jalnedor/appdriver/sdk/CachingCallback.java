/*
 * Wraps a caller's callback on the network path of FileLoadTask. A 200 response is saved to
 * external storage under the key and then forwarded with its bytes. Any other status is forwarded
 * with a null body.
 */
package net.jalnedor.appdriver.sdk;

final class CachingCallback
  implements ByteCallback
{
    final FileLoadTask owner;
    private final ByteCallback callback;
    private final String key;

    CachingCallback(FileLoadTask paramFileLoadTask, String paramString, ByteCallback paramByteCallback)
    {
        this.owner = paramFileLoadTask;
        this.key = paramString;
        this.callback = paramByteCallback;
    }

    @Override
    public final void onBytes(int paramInt, byte[] paramArrayOfByte)
    {
      if (paramInt == 200)
        ExternalFileWriter.saveToSdCard(this.owner.owner.context, this.key, paramArrayOfByte);
      // Clearing the flag releases the wait loop in DownloadQueue.run; it happens before the
      // caller's callback runs.
      this.owner.owner.running = false;
      if (paramInt == 200)
        this.callback.onBytes(paramInt, paramArrayOfByte);
      else
        this.callback.onBytes(paramInt, null);
    }
}
