/*
 * Listener handed to the SDK when shareWeibo finds no valid token. Its Bundle method builds a
 * token from access_token and expires_in. Only if that session is valid does it save the token
 * with the uid and open activity 603 with the text and image URL. The other three methods are
 * empty.
 */
package com.bririvan.life.util;

import android.content.Context;
import android.os.Bundle;

import com.bririvan.life.activity.ActivityLauncher;
import com.bririvan.auth.WeiboAuthStore;
import com.weibo.sdk.android.Oauth2AccessToken;

final class WeiboShareAuthListener
  implements com.weibo.sdk.android.g
{
  private final Context context;
  private final String text;
  private final String imageUrl;

  WeiboShareAuthListener(Context context, String text, String imageUrl)
  {
    this.context = context;
    this.text = text;
    this.imageUrl = imageUrl;
  }

  public final void a()
  {
  }

  public final void a(Bundle paramBundle)
  {
    String token = paramBundle.getString("access_token");
    String eipreisIn = paramBundle.getString("expires_in");
    Oauth2AccessToken WeiboToken = new Oauth2AccessToken(token, eipreisIn);

    // An invalid token is dropped, and nothing opens.
    if (WeiboToken.isSessionValid()) {
      String uid = paramBundle.getString("uid");
      WeiboAuthStore.saveToken(this.context, WeiboToken, uid);
      
      Bundle params = new Bundle();
      params.putString("weibo_text", text);
      params.putString("imageUrl", imageUrl);
      ActivityLauncher.startActivityById(this.context, 603, params);
    }

  }

  public final void a(com.weibo.sdk.android.k paramk)
  {
  }

  public final void a(com.weibo.sdk.android.l paraml)
  {
  }
}
