/*
 * Receives the source that was loaded, its status code and the body, which can be null.
 */
package net.jalnedor.appdriver.sdk;

abstract interface LoadListener
{
  public abstract void onLoaded(TextSource paramITextSource, int paramInt, byte[] paramArrayOfByte);
}
