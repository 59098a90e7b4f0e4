// Stand-in for the Weibo SDK's WeiboDialogError under its obfuscated name.
package com.weibo.sdk.android;

public class k extends WeiboDialogError
{
  private static final long serialVersionUID = 1L;

  public k(String message)
  {
    super(message);
  }
}
