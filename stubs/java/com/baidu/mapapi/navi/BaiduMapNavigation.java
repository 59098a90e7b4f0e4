// Stand-in for the Baidu map SDK's BaiduMapNavigation: hands a route to the separate map app. As in
// the SDK, it throws when that app (package com.baidu.BaiduMap) is not installed; otherwise it
// starts the app with a direction request (a VIEW intent bound to that package). The navigation
// itself is the map app's work and is not rebuilt.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class BaiduMapNavigation
{
  private static final String MAP_APP = "com.baidu.BaiduMap";

  private BaiduMapNavigation()
  {
  }

  public static void openBaiduMapNavi(NaviPara para, Context context)
    throws BaiduMapAppNotSupportNaviException
  {
    try
    {
      // Only whether the app is installed is checked; the SDK also throws when the installed map
      // app is too old to navigate.
      context.getPackageManager().getPackageInfo(MAP_APP, 0);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      throw new BaiduMapAppNotSupportNaviException("map app not installed");
    }
    String uri = "baidumap://map/direction?origin=" + place(para.startPoint, para.startName)
        + "&destination=" + place(para.endPoint, para.endName) + "&mode=driving";
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    intent.setPackage(MAP_APP);
    start(context, intent);
  }

  /** Sends the user to the map app's store page. */
  public static void GetLatestBaiduMapApp(Context context)
  {
    start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MAP_APP)));
  }

  private static String place(GeoPoint point, String name)
  {
    String text = "latlng:" + point.getLatitudeE6() / 1e6 + "," + point.getLongitudeE6() / 1e6;
    return Uri.encode(name == null ? text : text + "|name:" + name, ":,|");
  }

  private static void start(Context context, Intent intent)
  {
    if (!(context instanceof Activity))
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try
    {
      context.startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      // no app can open it: nothing happens, as with the SDK
    }
  }
}
