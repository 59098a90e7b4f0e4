// Stand-in for the Weibo SDK's WeiboException: a request to the microblog service failed.
package com.weibo.sdk.android;

public class WeiboException extends Exception
{
  private static final long serialVersionUID = 1L;

  public WeiboException(String message)
  {
    super(message);
  }
}
