// Stand-in for the Weibo SDK's WeiboDialogError: the sign-in page failed.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception
{
  private static final long serialVersionUID = 1L;

  /**
   * Only the message is kept; the SDK's WeiboDialogError also takes an error code and the failing
   * URL.
   */
  public WeiboDialogError(String message)
  {
    super(message);
  }
}
