// Stand-in for the Weibo SDK's UsersAPI (readable name): a(uid, listener) asks for a user's
// profile (screen_name, gender, profile_image_url). Answered by net/StandInService.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.l;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.net.StandInService;

public final class UsersAPI
{
  private final Oauth2AccessToken token;

  public UsersAPI(Oauth2AccessToken token)
  {
    this.token = token;
  }

  /** show(uid, listener) */
  public void a(final long uid, RequestListener listener)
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
