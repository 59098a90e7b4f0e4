/*
 * The tests start the welcome screen under Robolectric and follow the intents it starts: first to
 * the full-screen ad, then to the tab host and the restaurant detail. The base-class helpers open
 * activities, read the next started intent and poll conditions, while the ApiConfig statics hold
 * what the session and user calls stored. Direct calls on the welcome screen's callbacks cover the
 * remaining branches: no session, a hidden splash, a type 2 pierce, a failed image and a
 * restaurant that does not parse.
 */
package com.bririvan.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.DetailHolder;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.util.CommonUtils;
import com.bririvan.pushnotification.PushService;
import com.jalnedor.kiri.api.InfoParser;
import com.jalnedor.kiri.api.RestaurantInfoParser;
import com.jalnedor.kiri.api.RestaurantParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The launcher's way into the app (J01 to J04) and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends AppTestBase
{
  private static WelcomeActivity launch()
  {
    return open(WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
  }

  /**
   * Opens the welcome screen, takes the intent it starts, checks that the welcome screen is
   * finishing, and opens that intent as the ad screen that j03 and j04 start from.
   */
  private static FullAdActivity fullAd() throws Exception
  {
    WelcomeActivity welcome = launch();
    Intent ad = nextStarted();
    assertTrue(welcome.isFinishing());
    return open(FullAdActivity.class, ad);
  }

  @Test
  public void j01SessionFromTheServerLetsTheSplashGoOn() throws Exception
  {
    launch();
    assertEquals(FullAdActivity.class.getName(), screen(nextStarted()));
    assertTrue(ApiConfig.systemInfo.visible);
    assertEquals(3, ApiConfig.systemInfo.sysTips.size());
  }

  @Test
  public void j02SignedInStartChecksVersionRegistersPushAndLoadsTheUser() throws Exception
  {
    // A stored USERID and deviceid make this a signed-in start, and the installed versionName of
    // 0.9.0 gives the version check a value to compare against.
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "USERID", 1);
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "deviceid", "device-1");
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
    launch();
    // Both flags must hold before the user and the pending tag are read, so the test waits for the
    // user to load and for syncing to begin.
    waitFor(() -> ApiConfig.currentUser != null && ApiConfig.isSyncing);
    assertEquals("demo", ApiConfig.currentUser.username);
    assertTrue(ApiConfig.pendingTag.endsWith("/apk/app.apk"));
    final Intent[] service = new Intent[1];
    // The one-slot array lets the lambda store the service intent it polls for, since a lambda can
    // only assign into an effectively final holder.
    waitFor(() -> (service[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
    assertEquals(PushService.class.getName(), screen(service[0]));
  }

  @Test
  public void j03FullScreenAdCountsDownIntoTheTabHost() throws Exception
  {
    FullAdActivity ad = fullAd();
    DetailHolder data = (DetailHolder) ad.getIntent().getSerializableExtra("systemPierce_data");
    assertEquals(Integer.valueOf(4), Integer.valueOf(data.detail.restaurantId));
    waitFor(() -> ad.countdownView.getVisibility() == View.VISIBLE);
    assertEquals("3 S", ad.countdownText.getText().toString());
    // With the countdown forced to zero, the next intent the test reads is the tab host.
    ad.countdownSeconds = 0;
    assertEquals(mainActivity01.class.getName(), screen(nextStarted()));
    assertTrue(ad.isFinishing());
  }

  @Test
  public void j04TappingTheAdOpensItsRestaurantThroughTheTabHost() throws Exception
  {
    FullAdActivity ad = fullAd();
    // The click is made only after the ad image has loaded.
    waitFor(() -> ad.adDrawable != null);
    ad.adLayout.performClick();
    Intent host = nextStarted();
    assertEquals(mainActivity01.class.getName(), screen(host));
    assertTrue(host.getBooleanExtra("isfromad", false));
    assertNotNull(host.getSerializableExtra("restaurantdetail"));
    mainActivity01 tabs = open(mainActivity01.class, host);
    // The tab host was opened with isfromad and a restaurant, so it goes on to the restaurant
    // detail and finishes itself.
    assertEquals(a_chihuo_restaurantdetail_activity.class.getName(), screen(nextStarted()));
    assertTrue(tabs.isFinishing());
  }

  @Test
  public void newerServerVersionIsOnlyAFiveCharacterVersionAbove()
  {
    // The second argument is the newer one: 1.0.0 against 1.0.1 gives true. The reversed pair and
    // the equal pair give false, and so does the six-character 1.0.10.
    assertTrue(CommonUtils.isGreaterThan("1.0.0", "1.0.1"));
    assertFalse(CommonUtils.isGreaterThan("1.0.1", "1.0.0"));
    assertFalse(CommonUtils.isGreaterThan("1.0.0", "1.0.0"));
    assertFalse(CommonUtils.isGreaterThan("1.0.0", "1.0.10"));
  }

  @Test
  public void noSessionOrHiddenSplashGoesStraightToTheTabHost() throws Exception
  {
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).get();
    // A code of -1 with no result leads straight to the tab host.
    new SessionResultListener(welcome).a(-1, null);
    assertEquals(mainActivity01.class.getName(), screen(nextStarted()));
    InfoParser info = new InfoParser();
    // pierced is false here, so the 200 reply also leads to the tab host and leaves
    // systemInfo.visible false.
    info.parse(("{\"results\":{\"sys_tips\":[],\"group_party\":{\"share_text\":\"\",\"pop_link\":\"\",\"pic_url\":\"\"},"
        + "\"shard_party\":{\"share_text\":\"\",\"pop_link\":\"\",\"pic_url\":\"\"},\"app_desc\":\"\",\"reg_desc\":\"\","
        + "\"srv_desc\":\"\",\"pierced\":false,\"integral_wall\":false}}").getBytes());
    new SessionResultListener(welcome).a(200, info);
    assertEquals(mainActivity01.class.getName(), screen(nextStarted()));
    assertFalse(ApiConfig.systemInfo.visible);
  }

  @Test
  public void pierceOfType2OpensTheAdAtOnceAndAMissingImageSkipsIt() throws Exception
  {
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).get();
    RestaurantInfoParser pierce = new RestaurantInfoParser();
    pierce.parse("{\"results\":{\"id\":1,\"url\":\"u\",\"restaurant\":4,\"type\":2,\"images\":\"null\"}}".getBytes());
    new SystemPierceCallback(welcome).a(200, pierce);
    Intent ad = nextStarted();
    assertEquals(FullAdActivity.class.getName(), screen(ad));
    assertNotNull(ad.getSerializableExtra("systemPierce_data"));
    // A 404 for the image of the same pierce sends the app on to the tab host.
    new AdImageCallback(welcome, pierce.getResult().getInfo()).a(404, null);
    assertEquals(mainActivity01.class.getName(), screen(nextStarted()));
  }

  @Test
  public void adRestaurantThatFailsToParseIsNotOpened()
  {
    Object[] handed = {"none"};
    // The "none" marker is overwritten only if the reply calls the lambda, so a null afterwards
    // shows the reply handed on a null result for JSON without the restaurant fields.
    new WelcomeActivity.ParsedReply(new RestaurantParser(), (code, result) -> handed[0] = result)
        .onResult(null, 200, "{\"results\":{\"id\":4,\"title\":\"x\"}}".getBytes());
    assertNull(handed[0]);
  }
}
