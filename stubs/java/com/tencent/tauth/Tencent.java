// Stand-in for the QQ open SDK's Tencent client (obfuscated names, plus login/logout). Sign-in and
// the open API are services that are not rebuilt: the client answers through the listeners the app
// passes, later, on the main looper, as the SDK does. No real account is used; the signed-in user
// comes from settings (Java system properties):
//   qq.nickname (default "QQ用户"), qq.gender (default "男"), qq.avatar (picture URL, default "")
//   qq.login = "cancel" or "error" makes sign-in end that way instead of succeeding.
// A sign-in gives a fresh access token valid for 90 days and an openid derived from the app id and
// the nickname (the same user gets the same openid). "user/get_simple_userinfo" answers that user's
// profile while the session is valid. A share needs a title and a target URL, and is reported sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.open.HttpStatusException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class Tencent
{
  private static final long EXPIRES_IN_SECONDS = 7776000L;
  private final String appId;
  private String accessToken;
  private String openId;
  private long expiresAt;

  private Tencent(String appId)
  {
    this.appId = appId;
  }

  /** createInstance */
  public static Tencent a(String appId, Context context)
  {
    return new Tencent(appId);
  }

  /** isSessionValid */
  public boolean a()
  {
    return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expiresAt;
  }

  /** getOpenId */
  public String b()
  {
    return openId;
  }

  /** setOpenId */
  public void a(String openId)
  {
    this.openId = openId;
  }

  /** setAccessToken; expires is the absolute expiry time in milliseconds, as the app stores it. */
  public void a(String accessToken, String expires)
  {
    this.accessToken = accessToken;
    try
    {
      // The SDK's setAccessToken reads this value as seconds from now, not as an absolute time.
      this.expiresAt = Long.parseLong(expires);
    }
    catch (NumberFormatException e)
    {
      this.expiresAt = 0L;
    }
  }

  public int a(Activity activity, String scope, IUiListener listener)
  {
    return login(activity, scope, listener);
  }

  public int login(Activity activity, String scope, final IUiListener listener)
  {
    // The scope and the activity are ignored, and no sign-in screen is shown, unlike the SDK.
    post(new Runnable()
    {
      @Override
      public void run()
      {
        String mode = System.getProperty("qq.login", "");
        if (mode.equals("cancel"))
        {
          listener.onCancel();
          return;
        }
        if (mode.equals("error"))
        {
          listener.onError(new UiError(-1, "sign-in failed", null));
          return;
        }
        accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        openId = UUID.nameUUIDFromBytes((appId + "/" + nickname()).getBytes(StandardCharsets.UTF_8))
            .toString().replace("-", "").toUpperCase();
        expiresAt = System.currentTimeMillis() + EXPIRES_IN_SECONDS * 1000L;
        JSONObject json = new JSONObject();
        put(json, "ret", 0);
        put(json, "openid", openId);
        put(json, "access_token", accessToken);
        put(json, "expires_in", String.valueOf(EXPIRES_IN_SECONDS));
        listener.onComplete(json);
      }
    });
    return 0;
  }

  /** reAuth: signs in again. */
  public int b(Activity activity, String scope, IUiListener listener)
  {
    return login(activity, scope, listener);
  }

  public void a(Context context)
  {
    logout(context);
  }

  public void logout(Context context)
  {
    accessToken = null;
    openId = null;
    expiresAt = 0L;
  }

  /** shareToQQ */
  public void a(Activity activity, Bundle params, final IUiListener listener)
  {
    final boolean valid = params != null && notEmpty(params.getString("title"))
        && notEmpty(params.getString("targetUrl"));
    // Only title and targetUrl are checked, and a valid share always reports success; the SDK
    // hands the share to the QQ app, where the user may also cancel.
    post(new Runnable()
    {
      @Override
      public void run()
      {
        if (!valid)
        {
          listener.onError(new UiError(-6, "invalid share parameters", null));
          return;
        }
        JSONObject json = new JSONObject();
        put(json, "ret", 0);
        listener.onComplete(json);
      }
    });
  }

  /** requestAsync */
  public void a(final String graphPath, Bundle params, String method, final IRequestListener listener,
      final Object state)
  {
    post(new Runnable()
    {
      @Override
      public void run()
      {
        // The params and method are ignored, and only this path gets an answer; the SDK sends any
        // path to the open API.
        if (!"user/get_simple_userinfo".equals(graphPath))
        {
          listener.a(new HttpStatusException("http status code error:404"), state);
          return;
        }
        JSONObject json = new JSONObject();
        if (!a() || openId == null)
        {
          put(json, "ret", 100016);
          put(json, "msg", "access token check failed");
        }
        else
        {
          put(json, "ret", 0);
          put(json, "msg", "");
          put(json, "nickname", nickname());
          put(json, "gender", System.getProperty("qq.gender", "男"));
          put(json, "figureurl_qq_1", System.getProperty("qq.avatar", ""));
          // Both fields get the same picture URL; in the SDK they are pictures of two different
          // sizes.
          put(json, "figureurl_qq_2", System.getProperty("qq.avatar", ""));
        }
        listener.a(json, state);
      }
    });
  }

  private static String nickname()
  {
    return System.getProperty("qq.nickname", "QQ用户");
  }

  private static boolean notEmpty(String text)
  {
    return text != null && text.trim().length() > 0;
  }

  private static void put(JSONObject json, String key, Object value)
  {
    try
    {
      json.put(key, value);
    }
    catch (JSONException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static void post(Runnable task)
  {
    new Handler(Looper.getMainLooper()).post(task);
  }
}
