// Stand-in for the Weibo SDK's RequestListener (obfuscated names): a(String) the service's JSON
// answer, a(l) the request failed.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.l;

public interface g
{
  void a(String response);

  void a(l error);
}
