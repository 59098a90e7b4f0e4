/*
 * One method only, so a lambda or method reference can serve.
 */
package com.jalnedor.kiri.net;

/**
 * Receives the status and body of a finished request.
 */
public interface HttpCallback
{
  void onResult(int code, byte[] body);
}
