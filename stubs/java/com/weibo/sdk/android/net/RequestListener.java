// Stand-in for the Weibo SDK's RequestListener (readable type name, obfuscated method names):
// a(String) the service's JSON answer, a(WeiboException) the request failed.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener
{
  void a(String response);

  /**
   * The SDK's RequestListener also has an IOException callback for network failures, which this
   * stub lacks.
   */
  void a(WeiboException error);
}
