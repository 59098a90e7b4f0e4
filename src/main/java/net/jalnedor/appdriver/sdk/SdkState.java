/*
 * Holds the SDK's process-wide configuration and device details as static fields. init stores the
 * app id, key and context, marks the SDK initialized, fills in the version, operator names and a
 * root flag, and reads a URL scheme from the app's manifest. getDeviceId reads the telephony
 * device id lazily and caches it, and setCustomId chooses the key that identifies the user.
 * Everything here depends on init having set context first.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

final class SdkState
{
  static String customId;
  static String customKey;
  static int appId = 0;
  static String appKey = "";
  static Context context;
  static String networkOperator = "";
  static String simOperator = "";
  static String deviceId = null;
  static String versionInfo = "";
  static int state = 0;
  static String schemeUrl = null;
  static boolean rooted = false;
  /**
   * These are boxed Booleans, so null is a third value meaning the flag was never set.
   */
  static Boolean trackingEnabled = null;
  static Boolean initialized = null;
  static int logLevel = 6;
  private static Boolean debugEnabled = Boolean.valueOf(false);

  static String getDeviceId()
  {
    // Null means the id has not been read yet; after the first call, the id or an empty string is
    // cached.
    if (deviceId == null)
    {
      // Android 10 and up refuse the id to ordinary apps; the user is then sent empty.
      try
      {
        deviceId = AppDriverUtil.nullToEmpty(((TelephonyManager)context.getSystemService("phone")).getDeviceId());
      }
      catch (SecurityException e)
      {
        deviceId = "";
      }
    }
    return deviceId;
  }
  static void init(int paramInt, String paramString, Context paramContext) { appId = paramInt;
    appKey = paramString;
    context = paramContext;
    // initialized is marked before the lookups below, so it stays true even if they fail.
    initialized = Boolean.valueOf(true);
    try
    {
      // This uses the static context assigned just above. A version name of 1.2 with code 5 gives
      // 1.2-5, a missing name gives not defined, and a lookup failure leaves the previous value in
      // place.
      PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo(context.getPackageName(), 128);
      if (localPackageInfo.versionName != null)
        versionInfo = localPackageInfo.versionName + "-" + localPackageInfo.versionCode;
      else
        versionInfo = "not defined";
    }
    catch (NullPointerException localNullPointerException) {
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException) {
    }
    TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
    networkOperator = AppDriverUtil.nullToEmpty(localTelephonyManager.getNetworkOperatorName());
    simOperator = AppDriverUtil.nullToEmpty(localTelephonyManager.getSimOperatorName());
    // rooted is set only when this one path exists, and nothing here ever clears it.
    File localFile = new File("/system/bin/su");
    if (localFile.exists())
      rooted = true;
    // Once a scheme has been found, later init calls skip the manifest read and keep the first
    // result.
    if (schemeUrl == null)
      readSchemeFromManifest();
     }

  static void setLoggingEnabled(Boolean paramBoolean) {
    AppDriverUtil.setSandbox(paramBoolean);
  }

  static void setCustomId(String paramString) {
    if (paramString == null) {
      // Without a custom id, only customKey is set, from getOrCreateUuid, and customId keeps its
      // previous value; a given id is used for both fields.
      customKey = AppDriverUtil.getOrCreateUuid();
    } else {
      customId = paramString;
      customKey = paramString;
    }
  }

  private static void readSchemeFromManifest()
  {
    String str1 = null;
    String str2 = null;
    try
    {
      // A package context for the app's own package gives access to its compiled manifest through
      // the asset manager.
      Context localContext = context.createPackageContext(context.getPackageName(), 0);
      AssetManager localAssetManager = localContext.getAssets();
      XmlResourceParser localXmlResourceParser = localAssetManager.openXmlResourceParser("AndroidManifest.xml");
      localXmlResourceParser.getEventType();
      while (true)
      {
        int k = localXmlResourceParser.next();
        if (k == 1)
          break;
        // Every data tag is scanned and the values carry over between tags, so the last scheme and
        // the last host seen are paired even if they come from different tags.
        if ((k == 2) && ("data".equals(localXmlResourceParser.getName())))
          for (int m = 0; m < localXmlResourceParser.getAttributeCount(); m++)
          {
            if (localXmlResourceParser.getAttributeName(m).equals("scheme"))
              str2 = localXmlResourceParser.getAttributeValue(m);
            else if (localXmlResourceParser.getAttributeName(m).equals("host"))
              str1 = localXmlResourceParser.getAttributeValue(m);
          }
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException) {
    }
    catch (IOException localIOException) {
    }
    catch (XmlPullParserException localXmlPullParserException) {
    }
    if (str2 != null)
    {
      if (str1 == null)
        str1 = "undefined";
      schemeUrl = str2 + "://" + str1 + "/";
    }
  }

  static void setTestMode(Boolean paramBoolean) {
    AppDriverUtil.setTestMode(paramBoolean);
  }
}
