/*
 * Holds the static helpers that the food, channel and coupon tests import. start gives each test a
 * fresh stub server, open builds a screen from an Intent, and the waits poll the main looper.
 * Background requests post their results to the main looper, which Robolectric runs only when
 * idled. So until, started and toast loop over idle against a 20-second deadline. next, follow and
 * started take the latest started Intent off the shadow's queue, so each started screen can be
 * read only once.
 */
package com.bririvan.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bririvan.life.model.RankingsDetail;
import com.bririvan.life.prefs.GuessPriceDao;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** Test support for the food tab: the replacement server, screens opened by Intent, waiting. */
final class FoodTab
{
  private static BackendServer server;

  /**
   * Starts a fresh replacement server (what one test stores, e.g. favourites, must not show in
   * the next) and points the app's hosts at it; signs in user id.
   */
  static void start(int userId) throws Exception
  {
    // Reset comes first, before a new server is set up.
    AppTestBase.reset();
    if (server != null)
      server.stop();
    // The field is static, so a server left by an earlier test is stopped above before this one
    // replaces it.
    server = BackendServer.start(0);
    System.setProperty("http.proxyHost", "127.0.0.1");
    // The standard Java proxy properties send the app's HTTP through the stub, whatever host the
    // app names.
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "USERID", userId);
    // The device id the app stored on a first start (Robolectric's phone has none).
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "deviceid", "860000000000001");
  }

  static <T extends Activity> T open(Class<T> screen, Bundle extras)
  {
    // Every screen gets an explicit Intent, so extras reach it as they would from a caller.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
    if (extras != null)
      intent.putExtras(extras);
    // setup takes the activity through create, start and resume to visible, so its first requests
    // are already running on return.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** Opens the screen that from just started, as it started it. */
  static <T extends Activity> T follow(Activity from, Class<T> screen)
  {
    Intent intent = next(from, screen);
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  static Intent next(Activity from, Class<?> screen)
  {
    // Matches by simple name, so only classes directly in this package work; the string form
    // covers subpackages.
    return next(from, screen.getSimpleName());
  }

  /** The Intent that from started last (waiting up to 20 s); it must be for the screen named (in this package). */
  static Intent next(Activity from, String screen)
  {
    Intent intent = started(from);
    // A screen started in another package fails here with both class names shown.
    assertEquals("com.bririvan.life.activity." + screen, intent.getComponent().getClassName());
    return intent;
  }

  /** The Intent that from started last (any class), waiting up to 20 s for it. */
  static Intent started(Activity from)
  {
    final Intent[] intent = new Intent[1];
    long end = System.currentTimeMillis() + 20000;
    // getNextStartedActivity removes the Intent it returns, so a started screen is seen only once.
    while ((intent[0] = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end)
      idle();
    assertNotNull("nothing started", intent[0]);
    return intent[0];
  }

  /** Idles the main looper until cond holds, for up to 20 s (requests run on other threads). */
  static void until(BooleanSupplier cond)
  {
    long end = System.currentTimeMillis() + 20000;
    // The condition is checked before idling, so a condition that already holds returns without
    // running the looper.
    while (!cond.getAsBoolean())
    {
      if (System.currentTimeMillis() > end)
        fail("timed out");
      // The deadline is checked before each idle, so a condition that never holds fails after
      // about 20 s instead of hanging.
      idle();
    }
  }

  static void idle()
  {
    ShadowLooper.idleMainLooper();
    try
    {
      // The short sleep gives the request threads time between looper runs.
      Thread.sleep(10);
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag instead of swallowing it.
      Thread.currentThread().interrupt();
    }
  }

  static String toast()
  {
    // Any toast ends the wait, so a second toast in the same test must be awaited by its text.
    until(() -> ShadowToast.getTextOfLatestToast() != null);
    return ShadowToast.getTextOfLatestToast();
  }

  static void tapItem(AdapterView<?> list, int position)
  {
    // Children are indexed from the first visible row, so the position must be on screen.
    View row = list.getChildAt(position - list.getFirstVisiblePosition());
    list.performItemClick(row, position, list.getItemIdAtPosition(position));
  }

  /** The extras code 31 (rankings.detail) hands to screen 101, as RankingTask builds them. */
  static Bundle ranking(int id, int userId)
  {
    Bundle bundle = new Bundle();
    bundle.putString("title", "榜单");
    bundle.putString("summary", "summary");
    // Fetched on the calling thread through the proxy, so start must have run first.
    bundle.putSerializable("rankingdata", RankingsDetail.fetchRankingsDetail(userId, id));
    return bundle;
  }
}
