// Stand-in for the QQ open SDK's NetworkUnavailableException: no network for a request.
package com.tencent.open;

public final class NetworkUnavailableException extends Exception
{
  private static final long serialVersionUID = 1L;

  public NetworkUnavailableException(String message)
  {
    super(message);
  }
}
