/*
 * Holds the stub server shared by the channel and game tests. It routes the app's HTTP to the
 * server through the standard http.proxyHost and http.proxyPort properties and signs a user in the
 * way the login does. start has to run before pass, which uses the server it makes. stop undoes
 * the proxy setting as well as any zone that clock set. The fields are static and outlive a test,
 * which is why start stops a leftover server and clock saves the zone only once.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.CommonUtils;

import java.util.TimeZone;

import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/**
 * Test support for the channel tab and the games: a fresh replacement server per test (the games
 * store guesses), the app's hosts pointed at it, and a local clock set by time zone. Opening
 * screens and waiting go through FoodTab.
 */
final class ChannelTab
{
  private static BackendServer server;
  private static TimeZone zone;

  /** Sets the local time of day to hh:mm (the clock the game's time window reads). */
  static void clock(int hh, int mm)
  {
    // Saved only on the first call, so after several clock calls stop still restores the zone the
    // JVM started with.
    if (zone == null)
      zone = TimeZone.getDefault();
    // Minutes to add to the current UTC minute of the day to reach hh:mm. With UTC 10:00 (600) and
    // a target of 08:30 (510), (510 - 600 + 1440) % 1440 = 1350.
    int off = (int) ((hh * 60 + mm - System.currentTimeMillis() / 60000 % 1440 + 1440) % 1440);
    // Moves large offsets to the negative side, giving -09:59 to +14:00; for 1350 that is -90, so
    // the zone becomes GMT-01:30.
    off = off > 14 * 60 ? off - 1440 : off;
    TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60)));
  }

  /** Moves the server's clock on by the seconds given (its terms close as their end passes). */
  static void pass(long seconds)
  {
    server.pass(seconds);
  }

  /** Starts a new server and signs in user id (0: signed out). */
  static void start(int userId) throws Exception
  {
    AppTestBase.reset();
    // Stops a server left from an earlier test before a new one takes over the static field.
    if (server != null)
      server.stop();
    server = BackendServer.start(0);
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    signIn(userId);
    // the device id the tab hub sets up before any game screen (posts send it)
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "channel-test");
    CommonUtils.getDeviceId((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE),
        RuntimeEnvironment.getApplication());
  }

  /** Signs in user id as the login does (0: signed out). */
  static void signIn(int userId)
  {
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "USERID", userId);
    ApiConfig.loginUserId = userId;
    // Cleared so that no user object from an earlier sign-in stays alongside the new id.
    ApiConfig.currentUser = null;
  }

  /** Stops the server and puts the proxy setting and the time zone back. */
  static void stop()
  {
    if (server != null)
      server.stop();
    server = null;
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
    // The zone is restored only when clock changed it; otherwise the default is left alone.
    if (zone != null)
      TimeZone.setDefault(zone);
    zone = null;
  }
}
