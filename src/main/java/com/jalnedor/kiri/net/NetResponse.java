/*
 * Plain mutable holder whose field defaults already describe a request that got no answer.
 */
package com.jalnedor.kiri.net;

/**
 * What HttpRequester hands back: the HTTP status (-1 when no answer came) and the body, never
 * null.
 */
public final class NetResponse
{
  public int code = -1;

  public byte[] body = new byte[0];
}
