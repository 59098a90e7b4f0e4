// Stand-in for the Weibo SDK's Weibo class (obfuscated name): the sign-in entry point. The sign-in
// page is not rebuilt: login answers the listener later, on the main looper, with a fresh access
// token valid for one day and the uid of the user the settings describe (see
// net/StandInService), or with a cancel or error when the setting weibo.login asks for it.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import com.weibo.sdk.android.net.StandInService;

import java.util.UUID;

public final class e
{
  /** isWifi: set by the app. */
  public static boolean e;

  private e()
  {
  }

  /** getInstance(appKey, redirectUrl) */
  public static e a(String appKey, String redirectUrl)
  {
    // Both arguments are ignored and each call makes a new instance; the SDK's getInstance keeps
    // the app key and redirect URL in one shared instance.
    return new e();
  }

  /** authorize */
  public void a(Context context, g listener)
  {
    login(context, listener);
  }

  public void login(Context context, final g listener)
  {
    StandInService.post(new Runnable()
    {
      @Override
      public void run()
      {
        String mode = System.getProperty("weibo.login", "");
        if (mode.equals("cancel"))
        {
          listener.a();
          return;
        }
        if (mode.equals("error"))
        {
          listener.a(new k("sign-in page failed"));
          return;
        }
        Bundle values = new Bundle();
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", "86400");
        values.putString("uid", String.valueOf(StandInService.uid()));
        listener.a(values);
      }
    });
  }
}
