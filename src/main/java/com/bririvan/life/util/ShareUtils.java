/*
 * Starts sharing text and an image to Weibo. shareWeibo checks the network and the stored token. A
 * valid token opens activity 603 with the text and image URL; otherwise a WeiboShareAuthListener
 * is handed to the SDK object so activity 603 can open once a token is saved. shareWithProgress
 * shows a progress dialog that cannot be cancelled and passes the text to the SDK object built
 * from the stored token. When no image URL is given, it uses the logo.png that
 * CommonUtils.saveLogo wrote.
 */
package com.bririvan.life.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.bririvan.life.activity.ActivityLauncher;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.auth.WeiboAuthStore;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.io.File;

public final class ShareUtils
{
  /**
   * Static so the share runnables can dismiss it; each shareWithProgress call replaces it with a
   * new dialog.
   */
  static ProgressDialog progressDialog;

  public static void shareWeibo(Handler paramHandler, Context paramContext, String paramString1, String paramString2)
  {
    if (!HttpUtil.isNetworkAvailable(paramContext))
      Toast.makeText(paramContext, "当前网络不可用，请稍后再试！", Toast.LENGTH_SHORT).show();
    else {
      Oauth2AccessToken localToken = WeiboAuthStore.loadToken(paramContext);

      // With a valid stored token, the activity opens at once without touching the SDK's auth
      // object.
      if (localToken.isSessionValid()) {
        
       Bundle params = new Bundle();
       params.putString("weibo_text", paramString1);
       params.putString("imageUrl", paramString2);
       ActivityLauncher.startActivityById(paramContext, 603, params);
       
      }else{
    	  
          com.weibo.sdk.android.e localWeiboAuth = com.weibo.sdk.android.e.a("YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html");
          com.weibo.sdk.android.g localWeiboAuthListener = new WeiboShareAuthListener(paramContext, paramString1, paramString2);
          localWeiboAuth.a(paramContext, localWeiboAuthListener);
          

      }
    }
  }

  public static void shareWithProgress(Handler paramHandler, Context paramContext, String paramString1, String paramString2)
  {
    progressDialog = new ProgressDialog(paramContext);
    progressDialog.setMessage("正在分享ing...");
    progressDialog.setCancelable(false);
    progressDialog.setIndeterminate(true);

    Oauth2AccessToken WeiboToken = WeiboAuthStore.loadToken(paramContext);

    com.weibo.sdk.android.a.c StatusesAPI = new com.weibo.sdk.android.a.c(WeiboToken);

    progressDialog.show();
    // The path checks mirror CommonUtils.saveLogo. If no logo file exists, an empty path string is
    // passed.
    if (CommonUtils.isBlank(paramString2)) {
      String str = "";
      File localFile = null;
      if (Environment.getExternalStorageState().equals("mounted")) {
        localFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "coolgagalife" + File.separator + "logo.png");
      }
      else {
        localFile = new File(paramContext.getCacheDir().getAbsolutePath(), "logo.png");
      }
      if (localFile.exists())
        str = localFile.getPath();
      StatusesAPI.a(paramString1, str, "0.0", "0.0", new WeiboShareRequestListener(paramHandler, paramContext));
    } else {
      // With an image URL, the result goes to ShareCallback instead of WeiboShareRequestListener.
      StatusesAPI.b(paramString1, paramString2, "0.0", "0.0", new ShareCallback(paramHandler, paramContext));
    }
  }
}
