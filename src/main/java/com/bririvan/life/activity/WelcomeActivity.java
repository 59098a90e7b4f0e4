/*
 * Runs the launch sequence as a chain of callbacks. onCreate starts the version check on
 * WelcomeLoadThread. checkLoginAndNavigate starts the token thread and the user load when a user
 * id is stored, and always sends the session request. initAD and initADs continue the ad path with
 * the pierce request and its image. Every network reply passes through ParsedReply, which hands
 * the listener the code and either the parsed parser or null.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.AppVersionFetcher;
import com.bririvan.life.model.DetailHolder;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.CommonUtils;
import com.jalnedor.kiri.api.AdDispatcher;
import com.jalnedor.kiri.api.InfoParser;
import com.jalnedor.kiri.api.RequestSource;
import com.jalnedor.kiri.api.RestaurantInfoParser;
import com.jalnedor.kiri.api.RestaurantParser;
import com.jalnedor.kiri.api.ResultListener;
import com.jalnedor.kiri.api.SystemInfoRequestSource;
import com.jalnedor.kiri.api.SystemRequest;
import com.jalnedor.kiri.api.UserInfoParser;
import com.jalnedor.kiri.api.UserRequest;
import com.jalnedor.kiri.appstore.model.DrawableLoader;
import com.jalnedor.kiri.appstore.model.ImageLoadListener;

/**
 * The launcher (screen 100). Checks the app version (WelcomeLoadThread, mode 2), then for a
 * signed-in user registers the push token (mode 1) and loads the user; then the session
 * (systems.info_text): when it allows the splash ad, the pierce request (systems.pierce) and its
 * image lead to the full-screen ad (602); every other outcome opens the tab host (601).
 */
public class WelcomeActivity extends Activity
{
  Handler handler = new WelcomeHandler(this);
  // 1 = register the push token, 2 = check the version
  int loadMode;
  // true when the push token was registered
  boolean navigated;
  AppVersionFetcher userInfo;
  // the installed version name
  String userId;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.welcome);
    CommonUtils.initDisplayMetrics(this);
    CommonUtils.getDeviceId((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE), this);
    // The saved user id, 0 when none is stored; checkLoginAndNavigate treats 0 as signed out.
    ApiConfig.loginUserId = (Integer) GuessPriceDao.getPref(this, "USERID", 0);
    this.userId = CommonUtils.getVersionName(this);
    // Set before start, so the thread sees mode 2.
    this.loadMode = 2;
    new WelcomeLoadThread(this).start();
  }

  final void checkLoginAndNavigate()
  {
    if (ApiConfig.loginUserId != 0)
    {
      // Mode 1 replaces 2 in the shared field before the second thread starts.
      this.loadMode = 1;
      new WelcomeLoadThread(this).start();
      getUserInfo();
    }
    // Runs for signed-in and signed-out users alike, without waiting for the token thread or the
    // user reply.
    initSession();
  }

  private void getUserInfo()
  {
    UserRequest request = new UserRequest();
    request.setUserId(ApiConfig.loginUserId);
    AdDispatcher.dispatch(this, request, new ParsedReply(new UserInfoParser(), new SessionUserInfoListener(this)));
  }

  private void initSession()
  {
    AdDispatcher.dispatch(this, new SystemInfoRequestSource(this), new ParsedReply(new InfoParser(), new SessionResultListener(this)));
  }

  final void initAD(Context context)
  {
    // Both the dispatch and the request use the context passed in, not this activity.
    AdDispatcher.dispatch(context, new SystemRequest(context), new ParsedReply(new RestaurantInfoParser(), new SystemPierceCallback(this)));
  }

  final void initADs(DetailHolder holder)
  {
    AdImageCallback callback = new AdImageCallback(this, holder);
    // A missing images object and a missing name both count as no image.
    String url = (holder.detail.images != null) ? holder.detail.images.name : null;
    if (url == null)
    {
      // Code 0 with a null drawable tells the callback there is no image, and nothing is loaded.
      callback.a(0, null);
      return;
    }
    // When nothing is cached, load returns null and the callback is left to DrawableLoader.
    Drawable cached = DrawableLoader.getInstance().load(this, false, url, callback);
    if (cached != null)
      callback.a(200, cached);
  }

  /**
   * Parses a reply body with the given parser and hands the parser to the listener, or null when
   * the request failed or the body did not parse. A null parser passes the code alone.
   */
  static final class ParsedReply implements ResultListener
  {
    /**
     * Must be one of InfoParser, UserInfoParser, RestaurantInfoParser or RestaurantParser, or
     * null; any other type fails the cast in the last branch.
     */
    private final Object parser;
    private final ImageLoadListener listener;

    ParsedReply(Object parser, ImageLoadListener listener)
    {
      this.parser = parser;
      this.listener = listener;
    }

    @Override
    public final void onResult(RequestSource source, int code, byte[] body)
    {
      Object result = null;
      // A non-200 code, an empty or null body, or a null parser skips parsing, and the listener
      // gets the raw code with null.
      if ((code == 200) && (body != null) && (body.length > 0) && (this.parser != null))
      {
        boolean ok;
        if (this.parser instanceof InfoParser)
        {
          ((InfoParser) this.parser).parse(body);
          ok = ((InfoParser) this.parser).isSuccess();
        }
        else if (this.parser instanceof UserInfoParser)
        {
          ((UserInfoParser) this.parser).parse(body);
          ok = ((UserInfoParser) this.parser).isSuccess();
        }
        else if (this.parser instanceof RestaurantInfoParser)
        {
          ((RestaurantInfoParser) this.parser).parse(body);
          ok = ((RestaurantInfoParser) this.parser).isSuccess();
        }
        else
        {
          ((RestaurantParser) this.parser).parse(body);
          ok = ((RestaurantParser) this.parser).isSuccess();
        }
        // A reply that parsed but was not successful still arrives with code 200, so listeners
        // have to judge by the result, not the code.
        if (ok)
          result = this.parser;
      }
      // Called exactly once per reply, with the parser object itself as the result.
      this.listener.a(code, result);
    }
  }
}
