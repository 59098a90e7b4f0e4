/*
 * Receives a status code and the body bytes of a download; the body can be null when the load
 * fails.
 */
package net.jalnedor.appdriver.sdk;

public abstract interface ByteCallback
{
  public abstract void onBytes(int paramInt, byte[] paramArrayOfByte);
}
