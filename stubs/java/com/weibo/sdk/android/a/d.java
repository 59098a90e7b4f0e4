// Stand-in for the Weibo SDK's UsersAPI (obfuscated name): a(uid, listener) asks for a user's
// profile. Answered by net/StandInService.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.l;
import com.weibo.sdk.android.net.StandInService;
import com.weibo.sdk.android.net.g;

public final class d
{
  private final Oauth2AccessToken token;

  public d(Oauth2AccessToken token)
  {
    this.token = token;
  }

  /** show(uid, listener) */
  public void a(final long uid, g listener)
  {
    StandInService.answer(new StandInService.Call()
    {
      @Override
      public String run() throws l
      {
        StandInService.checkToken(token);
        return StandInService.user(uid);
      }
    }, listener);
  }
}
