// Not an SDK class: the microblog service behind the Weibo SDK stand-ins (sign-in, users, friends,
// status updates), which is not rebuilt. No real account is used: the signed-in user and the
// friends come from settings (Java system properties):
//   weibo.uid      numeric user id (default 1)
//   weibo.name     screen name (default "用户" + uid)
//   weibo.gender   "m" or "f" (default "m")
//   weibo.avatar   picture URL (default "")
//   weibo.friends  comma-separated screen names of the user's friends (default eight names)
//   weibo.login    "cancel" or "error" makes sign-in end that way instead of succeeding
// Each request needs a token whose session is valid. Answers arrive later, on the main looper.
package com.weibo.sdk.android.net;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.l;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInService
{
  private static final AtomicLong lastStatusId = new AtomicLong();

  /** One request to the service: returns its JSON answer or throws the service's error. */
  public interface Call
  {
    String run() throws l;
  }

  private StandInService()
  {
  }

  public static long uid()
  {
    return Long.parseLong(System.getProperty("weibo.uid", "1"));
  }

  public static void checkToken(Oauth2AccessToken token) throws l
  {
    if (token == null || !token.isSessionValid())
      throw new l("invalid_access_token");
  }

  /** users/show */
  public static String user(long uid) throws l
  {
    // Here only the configured uid exists; the service's users/show answers for any existing user.
    if (uid != uid())
      throw new l("User does not exists!");
    JSONObject json = new JSONObject();
    put(json, "id", uid);
    put(json, "screen_name", System.getProperty("weibo.name", "用户" + uid));
    put(json, "gender", System.getProperty("weibo.gender", "m"));
    put(json, "profile_image_url", System.getProperty("weibo.avatar", ""));
    return json.toString();
  }

  /** account/get_uid */
  public static String account() throws l
  {
    JSONObject json = new JSONObject();
    put(json, "uid", uid());
    return json.toString();
  }

  /** friendships/friends: count users from position cursor; next_cursor 0 on the last page. */
  public static String friends(long uid, int count, int cursor) throws l
  {
    // Likewise only the configured user's follows can be listed here.
    if (uid != uid())
      throw new l("User does not exists!");
    String[] names = System.getProperty("weibo.friends", "张三,李四,王五,赵六,孙七,周八,吴九,郑十")
        .split(",");
    int size = Math.max(1, Math.min(count, 200));
    int from = Math.max(0, Math.min(cursor, names.length));
    int to = Math.min(names.length, from + size);
    JSONArray users = new JSONArray();
    for (int i = from; i < to; i++)
    {
      JSONObject user = new JSONObject();
      put(user, "id", uid * 1000 + i + 1);
      put(user, "screen_name", names[i].trim());
      put(user, "profile_image_url", "");
      users.put(user);
    }
    JSONObject json = new JSONObject();
    put(json, "users", users);
    put(json, "total_number", names.length);
    put(json, "next_cursor", to < names.length ? to : 0);
    put(json, "previous_cursor", Math.max(0, from - size));
    return json.toString();
  }

  /** statuses/upload (a local picture file) or statuses/upload_url_text (a picture URL). */
  public static String status(String text, String pictureFile, String pictureUrl) throws l
  {
    if (text == null || text.trim().length() == 0)
      throw new l("content is null!");
    if (pictureFile != null && !new File(pictureFile).isFile())
      throw new l("file not found: " + pictureFile);
    if (pictureUrl != null && pictureUrl.trim().length() == 0)
      throw new l("url is null!");
    JSONObject json = new JSONObject();
    put(json, "id", lastStatusId.incrementAndGet());
    put(json, "created_at",
        new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()));
    put(json, "text", text);
    // A file upload leaves original_pic empty here, where the service returns the URL of the
    // uploaded picture.
    put(json, "original_pic", pictureUrl != null ? pictureUrl : "");
    JSONObject user = new JSONObject();
    put(user, "id", uid());
    put(json, "user", user);
    return json.toString();
  }

  /**
   * The listener runs on the main looper here; the SDK's AsyncWeiboRunner calls it from its own
   * worker thread.
   */
  public static void answer(final Call call, final g listener)
  {
    post(new Runnable()
    {
      @Override
      public void run()
      {
        String response;
        try
        {
          response = call.run();
        }
        catch (l e)
        {
          listener.a(e);
          return;
        }
        listener.a(response);
      }
    });
  }

  public static void answer(final Call call, final RequestListener listener)
  {
    post(new Runnable()
    {
      @Override
      public void run()
      {
        String response;
        try
        {
          response = call.run();
        }
        catch (l e)
        {
          listener.a((WeiboException) e);
          return;
        }
        listener.a(response);
      }
    });
  }

  public static void post(Runnable task)
  {
    new Handler(Looper.getMainLooper()).post(task);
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
}
