// Stand-in for the Weibo SDK's WeiboAuthListener (obfuscated names): the result of a sign-in.
// a() cancelled, a(Bundle) signed in (access_token, expires_in, uid), a(k) the sign-in page failed,
// a(l) the service failed. The error callbacks pass on to the overloads taking the readable types
// WeiboDialogError / WeiboException, so a listener may implement either.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface g
{
  void a();

  void a(Bundle values);

  default void a(k error)
  {
    a((WeiboDialogError) error);
  }

  default void a(l error)
  {
    a((WeiboException) error);
  }

  /**
   * Empty here, so unhandled errors are dropped; the SDK's WeiboAuthListener declares all its
   * callbacks abstract.
   */
  default void a(WeiboDialogError error)
  {
  }

  default void a(WeiboException error)
  {
  }
}
