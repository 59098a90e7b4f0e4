// Stand-in for the Weibo SDK's AccountAPI (obfuscated name): a(listener) asks for the signed-in
// user's uid. Answered by net/StandInService.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.l;
import com.weibo.sdk.android.net.StandInService;
import com.weibo.sdk.android.net.g;

public final class a
{
  private final Oauth2AccessToken token;

  public a(Oauth2AccessToken token)
  {
    this.token = token;
  }

  /** getUid */
  public void a(g listener)
  {
    StandInService.answer(new StandInService.Call()
    {
      @Override
      public String run() throws l
      {
        StandInService.checkToken(token);
        return StandInService.account();
      }
    }, listener);
  }
}
