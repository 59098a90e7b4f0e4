// Stand-in for the Weibo SDK's FriendshipsAPI (obfuscated name): a page of the people a user
// follows. Answered by net/StandInService.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.l;
import com.weibo.sdk.android.net.StandInService;
import com.weibo.sdk.android.net.g;

public final class b
{
  private final Oauth2AccessToken token;

  public b(Oauth2AccessToken token)
  {
    this.token = token;
  }

  /** friends(uid, count, cursor, trimStatus, listener) */
  public void a(final long uid, final int count, final int cursor, boolean trimStatus, g listener)
  {
    StandInService.answer(new StandInService.Call()
    {
      @Override
      public String run() throws l
      {
        StandInService.checkToken(token);
        // trimStatus is ignored here; the SDK sends it as trim_status.
        return StandInService.friends(uid, count, cursor);
      }
    }, listener);
  }
}
