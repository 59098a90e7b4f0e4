/*
 * Keeps one shared manager that owns six AppList caches and builds request URLs for them. A paged
 * load starts in loadAsync, which posts a RequestRunnable to MainHandler; that runnable calls
 * sendLoad, which picks a cache and request type from the code and hands the URL to
 * ImageLoader.load with a CacheLoadCallback, and ResultRunnable later merges the result. Ad and
 * config requests go through sendRequest, which signs a sorted parameter map and passes the URL to
 * ImageLoader.preload with a ResponseCallback. getInstance returns null until initInstance has
 * run, and reset drops the instance so the next initInstance starts with empty caches.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

public final class AdRequestManager
{
 /**
  * Set by the first initInstance call and cleared by reset.
  */
 private static AdRequestManager instance;
 AppList primaryCache = null;
 AppList detailCache = null;
  AppList extraCache = null;
  AppList listCache = null;
  int mediaId;
  String identifier;
  /**
   * Items per page; sendLoad divides the current cache count by this to get the next page number.
   */
  int pageSize = 10;
  AppList secondaryCache = null;
  AppList tertiaryCache = null;

  private AdRequestManager(String paramString, int paramInt)
  {
    this.identifier = paramString;
    this.mediaId = paramInt;
    // The field initializers leave every cache null here, so each check passes and each cache
    // starts as a new empty AppList.
    if (this.primaryCache == null)
      this.primaryCache = new AppList();
    if (this.secondaryCache == null)
      this.secondaryCache = new AppList();
    if (this.tertiaryCache == null)
      this.tertiaryCache = new AppList();
    if (this.listCache == null)
      this.listCache = new AppList();
    if (this.detailCache == null)
      this.detailCache = new AppList();
    if (this.extraCache == null)
      this.extraCache = new AppList();
  }

  /**
   * Maps a request code to its cache. Codes 4140001, 4140003 and unknown codes share primaryCache,
   * and 4140002 and 4140006 share listCache. For 4140004 and 4140005 the list is rebuilt on every
   * call by filtering primaryCache with the code, so it reflects primaryCache at the moment of the
   * call.
   */
  AppList getCache(int paramInt)
  {
    AppList localAppList;
    switch (paramInt)
    {
    case 4140001:
      localAppList = this.primaryCache;
      break;
    case 4140002:
      localAppList = this.listCache;
      break;
    case 4140003:
      localAppList = this.primaryCache;
      break;
    case 4140004:
      // The old list is emptied before the field is replaced, so any code still holding the
      // previous reference sees it empty.
      this.secondaryCache.clear();
      this.secondaryCache = AppList.filter(this.primaryCache, 4140004);
      localAppList = this.secondaryCache;
      break;
    case 4140005:
      this.tertiaryCache.clear();
      this.tertiaryCache = AppList.filter(this.primaryCache, 4140005);
      localAppList = this.tertiaryCache;
      break;
    case 4140006:
      localAppList = this.listCache;
      break;
    case 4140007:
      localAppList = this.detailCache;
      break;
    case 4140012:
      localAppList = this.extraCache;
      break;
    default:
      localAppList = this.primaryCache;
      break;
    }
    return localAppList;
  }

  public static AdRequestManager getInstance()
  {
    return instance;
  }

  /**
   * When an instance already exists the new arguments are ignored, so the identifier and media id
   * from the first call stay in force until reset.
   */
  public static AdRequestManager initInstance(String paramString, int paramInt)
  {
    AdRequestManager localAdRequestManager;
    if (instance == null)
    {
      localAdRequestManager = new AdRequestManager(paramString, paramInt);
      instance = localAdRequestManager;
    }
    else
    {
      localAdRequestManager = instance;
    }
    return localAdRequestManager;
  }

  /**
   * Returns false without touching storage when the list is empty; otherwise it returns whatever
   * DiskCache.writeFile reports. The XML is built before the count check, so it is built even for
   * an empty list.
   */
  static boolean saveCache(AppList paramAppList, String paramString)
  {
    String str = paramAppList.toXml();
    boolean retVal = false;
    if (paramAppList.getCount() > 0)
    {
      File localFile1 = new File(Environment.getExternalStorageDirectory(), "appdriver_cache");
      // Creates the cache directory tree on first use.
      if (!localFile1.exists())
        localFile1.mkdirs();
      File localFile2 = new File(localFile1, paramString);
      if (!localFile2.exists())
        localFile2.delete();
      retVal = DiskCache.writeFile(localFile2, str);
    }
		return retVal;
  }

  public static void reset()
  {
    instance = null;
  }

  final void load(int paramInt1, Handler paramHandler, int paramInt2)
  {
    loadAsync(paramInt1, paramHandler, paramInt2, "");
  }

  /**
   * An empty paramString makes sendLoad request the next page; a non-empty one is sent as a query
   * instead. paramString must not be null, because sendLoad reads its length.
   */
  final void loadAsync(int paramInt1, Handler paramHandler, int paramInt2, String paramString)
  {
    RequestRunnable localRequestRunnable = new RequestRunnable(this, paramInt1, paramHandler, paramInt2, paramString);
    MainHandler.getInstance().post(localRequestRunnable);
  }

  /**
   * paramInt becomes the campaign_id parameter and paramString2 the advertisement parameter.
   */
  final void requestAd(int paramInt, String paramString1, String paramString2, ObjectCallback paramObjectCallback)
  {
    sendRequest(4140008, paramObjectCallback, 0, String.valueOf(paramInt), paramString1, paramString2);
  }

  final void requestConfig(ObjectCallback paramObjectCallback)
  {
    sendRequest(4140009, paramObjectCallback, 0, "", "", "");
  }

  void sendLoad(int paramInt1, Handler paramHandler, int paramInt2, String paramString)
  {
    // getCache runs before the count is read, so for 4140004 and 4140005 the count comes from the
    // freshly filtered list.
    AppList localAppList = getCache(paramInt1);
    String requestType;
    switch (paramInt1)
    {
    case 4140001:
      requestType = "l";
      break;
    case 4140002:
      requestType = "lcom";
      break;
    case 4140003:
      requestType = "l";
      break;
    case 4140004:
      requestType = "l";
      break;
    case 4140005:
      requestType = "l";
      break;
    case 4140006:
      requestType = "lcom";
      break;
    case 4140007:
      requestType = "lcps";
      break;
    case 4140012:
      requestType = "lcps";
      break;
    default:
      requestType = "l";
      break;
    }
    String str;
    // A query request uses page 0 and size 0. Otherwise the page is count / pageSize + 1: for
    // example, 25 cached items with pageSize 10 gives 25 / 10 + 1 = 3.
    if (paramString.length() > 0)
    {
      str = UrlBuilder.buildRequestUrl(requestType, 0, 0, paramString, this.identifier, this.mediaId);
    }
    else
    {
      int i = localAppList.getCount();
      int j = this.pageSize;
      str = UrlBuilder.buildRequestUrl(requestType, i / j + 1, this.pageSize, null, this.identifier, this.mediaId);
    }
    // The callback carries the code, the mode and the handler so that ResultRunnable can merge
    // into the right cache and notify the caller.
    CacheLoadCallback localCacheLoadCallback = new CacheLoadCallback(this, paramInt1, paramInt2, paramHandler);
    ImageLoader.getInstance().load(str, localCacheLoadCallback);
  }

  /**
   * Each handled code builds a TreeMap of parameters, so buildSignedQuery sees the keys in sorted
   * order. For any other code str1 stays empty, and that empty URL is still passed to preload.
   */
  private void sendRequest(int paramInt1, ObjectCallback paramObjectCallback, int paramInt2, String paramString1, String paramString2, String paramString3)
  {
    String str1 = "";
    switch (paramInt1) {
    case 4140008:
    {
      int i1 = this.mediaId;
      SortedMap localSortedMap1 = new TreeMap();
      String str2 = SdkState.getDeviceId();
      String str3 = SdkState.networkOperator;
      localSortedMap1.put("_spn", SdkState.simOperator);
      // The key names come from lowercased constants, giving keys such as "media_id".
      String str6 = "MEDIA_ID".toLowerCase(Locale.ENGLISH);
      String str7 = String.valueOf(i1);
      localSortedMap1.put(str6, str7);
      localSortedMap1.put("carrier", str3);
      localSortedMap1.put("model", Build.MODEL);
      localSortedMap1.put("system", Build.VERSION.RELEASE);
      // The device id goes through substituteString before it is sent as the user parameter.
      String str14 = AppDriverUtil.substituteString(str2);
      localSortedMap1.put("user", str14);
      String str15 = "ADVERTISEMENT".toLowerCase(Locale.ENGLISH);
      localSortedMap1.put(str15, paramString3);
      String str16 = "CAMPAIGN_ID".toLowerCase(Locale.ENGLISH);
      localSortedMap1.put(str16, paramString1);
      localSortedMap1.put("sdk_ver", "3.0");
      String str18 = AppDriverUtil.buildSignedQuery(localSortedMap1, SdkState.appKey);
      String str19 = AppDriverUtil.getServerUrl();
      // The URL is the server base, then "5.1.", the app id, "a", "?" and the signed query.
      str1 = str19 + "5.1." + SdkState.appId + "a" + "?" + str18;
      break;
    }
    case 4140009:
    {
      String str21 = this.identifier;
      int i2 = this.mediaId;
      SortedMap localSortedMap2 = new TreeMap();
      String str48 = SdkState.getDeviceId();
      String str49 = "IDENTIFIER".toLowerCase(Locale.ENGLISH);
      localSortedMap2.put(str49, str21);
      String str50 = "MEDIA_ID".toLowerCase(Locale.ENGLISH);
      String str51 = String.valueOf(i2);
      localSortedMap2.put(str50, str51);
      String str53 = AppDriverUtil.substituteString(str48);
      localSortedMap2.put("user", str53);
      localSortedMap2.put("model", Build.MODEL);
      localSortedMap2.put("system", Build.VERSION.RELEASE);
      localSortedMap2.put("sdk_ver", "3.0");
      String str23 = AppDriverUtil.buildSignedQuery(localSortedMap2, SdkState.appKey);
      String str24 = AppDriverUtil.getServerUrl();
      // The config URL has the same shape but uses "3.0." and "p".
      str1 = str24 + "3.0." + SdkState.appId + "p" + "?" + str23;
      break;
    }
    case 4140010:
    {
      String str59 = String.valueOf(0);
      String str60 = this.identifier;
      int i3 = this.mediaId;
      SortedMap localSortedMap3 = new TreeMap();
      String str61 = SdkState.getDeviceId();
      String str62 = "IDENTIFIER".toLowerCase(Locale.ENGLISH);
      localSortedMap3.put(str62, str60);
      String str63 = "MEDIA_ID".toLowerCase(Locale.ENGLISH);
      String str64 = String.valueOf(i3);
      localSortedMap3.put(str63, str64);
      String str66 = AppDriverUtil.substituteString(str61);
      localSortedMap3.put("user", str66);
      localSortedMap3.put("model", Build.MODEL);
      localSortedMap3.put("system", Build.VERSION.RELEASE);
      localSortedMap3.put("sdk_ver", "3.0");
      // The parameters match the config request except for the extra rp parameter, which is fixed
      // at "0".
      localSortedMap3.put("rp", str59);
      String str29 = AppDriverUtil.buildSignedQuery(localSortedMap3, SdkState.appKey);
      String str30 = AppDriverUtil.getServerUrl();
      str1 = str30 + "3.0." + SdkState.appId + "p" + "?" + str29;
      break;
    }
    default:
      break;
    }
    // Unlike load, preload does not check ImageLoader's in-memory table, so every request goes to
    // the network.
    ImageLoader.getInstance().preload(str1, new ResponseCallback(this, paramObjectCallback));
  }
}
