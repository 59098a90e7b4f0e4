// Stand-in for the QQ open SDK's HttpStatusException: a request got an HTTP error status.
package com.tencent.open;

public final class HttpStatusException extends Exception
{
  private static final long serialVersionUID = 1L;

  public HttpStatusException(String message)
  {
    super(message);
  }
}
