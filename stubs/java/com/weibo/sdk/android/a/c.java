// Stand-in for the Weibo SDK's StatusesAPI (obfuscated name): posts a status with a picture, from
// a local file (a) or a URL (b). The position arguments are accepted and not used. Answered by
// net/StandInService: the new status, or an error for empty text, a missing file or an empty URL.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.l;
import com.weibo.sdk.android.net.StandInService;
import com.weibo.sdk.android.net.g;

public final class c
{
  private final Oauth2AccessToken token;

  public c(Oauth2AccessToken token)
  {
    this.token = token;
  }

  /** upload(text, file, lat, long, listener) */
  public void a(final String text, final String file, String lat, String lon, g listener)
  {
    StandInService.answer(new StandInService.Call()
    {
      @Override
      public String run() throws l
      {
        StandInService.checkToken(token);
        return StandInService.status(text, file == null ? "" : file, null);
      }
    }, listener);
  }

  /** uploadUrlText(text, url, lat, long, listener) */
  public void b(final String text, final String url, String lat, String lon, g listener)
  {
    StandInService.answer(new StandInService.Call()
    {
      @Override
      public String run() throws l
      {
        StandInService.checkToken(token);
        return StandInService.status(text, null, url == null ? "" : url);
      }
    }, listener);
  }
}
