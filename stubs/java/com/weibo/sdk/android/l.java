// Stand-in for the Weibo SDK's WeiboException under its obfuscated name.
package com.weibo.sdk.android;

public class l extends WeiboException
{
  private static final long serialVersionUID = 1L;

  public l(String message)
  {
    super(message);
  }
}
