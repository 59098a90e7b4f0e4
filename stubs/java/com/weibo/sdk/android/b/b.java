// Stand-in for the Weibo SDK's Utility class (obfuscated name): a(Context) tells whether the
// active network is Wi-Fi.
package com.weibo.sdk.android.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class b
{
  private b()
  {
  }

  public static boolean a(Context context)
  {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
  }
}
