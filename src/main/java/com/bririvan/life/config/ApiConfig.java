/*
 * Holds process-wide mutable state as static fields that screens read and write without locking,
 * and builds the backend's GET URLs. Fields with initialisers get their values when the class is
 * first used; the rest stay null, 0 or false until a screen fills them. The private constructor
 * keeps it from being instantiated.
 */
package com.bririvan.life.config;

import android.os.Environment;

import com.bririvan.life.model.StyleListResult;
import com.bririvan.life.model.SystemInfoResponse;
import com.bririvan.life.util.ImageCache;
import com.bririvan.model.UserInfoBean;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's shared state and the backend URL builder. loginUserId is 0 when signed out; the
 * screen sizes are in px.
 */
public final class ApiConfig
{
  /** Base of every GET call; the host is reached through the JVM's http.proxyHost setting. */
  static final String API_BASE = "http://api.example/api?api=";

  // backend session and device
  public static String identifierValue;
  public static int loginUserId;
  public static int userId;
  public static UserInfoBean currentUser;
  public static String avatarUrl;
  public static String userIconUrl;
  public static String feedbackKey = "interactions.feedback";

  // sign-in and share SDKs: the QQ client, the Weibo access token
  public static Tencent tencent;
  public static Oauth2AccessToken weiboClient;

  // cached answers
  public static StyleListResult cachedStyles;
  public static SystemInfoResponse systemInfo;
  /**
   * Raw lists, so elements come back as Object and need a cast.
   */
  public static ArrayList cachedItems;
  public static ArrayList favoriteItems;
  public static ArrayList recentItems;
  public static Integer pageIndex = 0;
  public static ImageCache imageCache;

  // screen
  public static float scale;
  public static float density;
  public static float screenDensity;
  public static int screenWidth;
  public static int screenHeight;

  // screen state and first-run guides (-1 = not read yet)
  public static boolean isLoggedIn;
  public static boolean isOffline;
  public static boolean isSyncing;
  public static boolean isShared;
  public static boolean shareDone;
  public static boolean isNetworkReady;
  public static boolean canGoBack;
  public static int errorCount = -1;
  public static int retryCount = -1;
  public static int loadStep = -1;
  public static String pendingTag = "";
  public static String currentTermChangeKey = "";
  public static String currentTermNumKey = "TERM_NUM";
  public static String[] colorHexes = { "#E8603C", "#F0A030", "#8DB63C", "#3CA0A0", "#3C78C8",
      "#7F5FC8", "#C85FA0", "#A0785A", "#5AA06E", "#C8463C", "#468CB4", "#B4A03C", "#6E6EB4",
      "#3CB48C", "#B45A5A", "#788C3C" };

  // files
  public static String cacheDirectory = Environment.getExternalStorageDirectory().getPath()
      + "/coolgagalife/";
  /**
   * Same path as cacheDirectory; both are taken from external storage once, when the class loads,
   * so a later storage change is not seen.
   */
  public static File imageCacheDir = new File(cacheDirectory);

  // offer wall (ad SDK): site id, key, user identifier, media id
  public static int defaultApiCode = 1;
  public static String appKey = "YOUR_APPDRIVER_KEY";
  public static String maxRows;
  public static int maxItems = 1;

  private ApiConfig()
  {
  }

  /** GET URL of the API call with the given code; callers append further "&k=v" pairs. */
  public static String buildApiUrl(int apiCode, String query)
  {
    // The code and the query are joined as given, with no URL encoding: buildApiUrl(12, "id=3")
    // gives API_BASE + "12&id=3", and an empty query leaves a trailing "&".
    return API_BASE + apiCode + "&" + query;
  }

  public static String buildUrl(int apiCode, String query)
  {
    // Same URL as buildApiUrl; both names lead to one implementation.
    return buildApiUrl(apiCode, query);
  }
}
