package net.jalnedor.appdriver.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.server.BackendServer;

/**
 * The offer wall against the ad stand-in of the replacement server, reached through the JVM's
 * HTTP proxy setting as the app reaches it: list, detail, download, install report and the
 * banner (J104 to J107).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class OfferWallTest
{
  private BackendServer server;
  private ActivityController<Activity> controller;
  private final Locale locale = Locale.getDefault();
  private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

  @Before
  public void setUp() throws Exception
  {
    server = BackendServer.start(0);
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
  }

  @After
  public void tearDown()
  {
    if (controller != null)
      controller.pause().stop().destroy();
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
    server.stop();
    Locale.setDefault(locale);
    Thread.setDefaultUncaughtExceptionHandler(crashHandler);
  }

  private void await(BooleanSupplier condition)
  {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean())
    {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      try
      {
        Thread.sleep(20);
      }
      catch (InterruptedException e)
      {
        return;
      }
    }
  }

  // The host's sequence from side menu item 8, then the wall as it first shows.
  private PromotionView openWall()
  {
    Context context = RuntimeEnvironment.getApplication();
    AdSdk.disableLogging(false);
    AdSdk.disableTestMode(false);
    AdSdk.init(context, 7, "key", "42", 3);
    Class<?> wall = AppDriverFactory.loadPromotionClass(context);
    Intent intent = new Intent(context, wall).putExtra("IDENTIFIER", "42").putExtra("MEDIA_ID", 3);
    controller = Robolectric.buildActivity((Class<Activity>) wall, intent).setup();
    PromotionView view = (PromotionView) ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    await(() -> view.getVisibility() == View.VISIBLE && view.bestView.itemContainer.getChildCount() == 3);
    return view;
  }

  @Test
  public void hostOpensTheWallAndItsListComesFromTheServer()
  {
    PromotionView view = openWall();

    assertEquals(Boolean.TRUE, SdkState.initialized);
    // The seed's three offers, in the list and in the recommended strip.
    assertEquals(3, view.searchView.resultAdapter.getCount());
    AppItem first = (AppItem) view.searchView.resultAdapter.getItem(0);
    assertEquals("\u7f8e\u98df\u65e5\u5386", first.getAppName());
    assertEquals(101, first.getCampaignID().intValue());
    // Points from the status call: none earned yet.
    await(() -> "0".contentEquals(view.headerView.pointNumButton.getText()));
  }

  @Test
  public void offerDetailDownloadsAndReportsTheInstall() throws Exception
  {
    // A Turkish device: the request keys are still media_id and campaign_id, so the install counts.
    Locale.setDefault(new Locale("tr", "TR"));
    PromotionView view = openWall();

    // Row 1 of the list (position 0 is the header) opens the detail of offer 101.
    view.searchView.listView.performItemClick(null, 1, 1);
    await(() -> view.resultView.getVisibility() == View.VISIBLE);
    assertEquals(12, SessionCounters.clickCount);
    await(() -> "\u7f8e\u98df\u65e5\u5386".contentEquals(view.resultView.titleView.getText()));

    // An APK of an earlier try is there, so the download is polled; the user cancels it.
    File apk = DownloadManagerHelper.buildFile(Environment.DIRECTORY_DOWNLOADS, "example.food.calendar" + ApkDownloader.buildDateSuffix() + ".apk");
    apk.getParentFile().mkdirs();
    apk.createNewFile();
    Throwable[] crash = {null};
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
    new SecondaryClickListener(view.resultView).onClick(null);
    DownloadManager downloads = (DownloadManager) view.context.getSystemService(Context.DOWNLOAD_SERVICE);
    await(() -> shadowOf(downloads).getRequestCount() == 1);
    assertEquals(Uri.parse("http://ad-sdk.example/apk/101.apk"),
        shadowOf(shadowOf(downloads).getRequest(DownloadManagerHelper.getInstance().downloadId)).getUri());
    downloads.remove(DownloadManagerHelper.getInstance().downloadId);
    Thread.sleep(1000);
    assertNull(crash[0]);

    // The system reports the install: the app is launched, the install reported, and the server's
    // points for it (50) show in the header.
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("example.food.calendar");
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "example.food.calendar";
    info.activityInfo.name = "example.food.calendar.Main";
    shadowOf(view.context.getPackageManager()).addResolveInfoForIntent(launch, info);
    view.context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:example.food.calendar")));
    await(() -> "50".contentEquals(view.headerView.pointNumButton.getText()));

    // The help page covers the detail; its back (4150001) stops the page and shows the detail again.
    PromotionView.handler.sendEmptyMessage(4190005);
    await(() -> view.helpView.getVisibility() == View.VISIBLE);
    PromotionView.handler.sendEmptyMessage(4150001);
    await(() -> view.resultView.getVisibility() == View.VISIBLE && view.helpView.getVisibility() == View.GONE);

    // Back goes from the detail to the list, and from the list out of the wall.
    controller.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
    await(() -> view.searchView.getVisibility() == View.VISIBLE);
    controller.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
    assertTrue(controller.get().isFinishing());
  }

  @Test
  public void recommendedStripKeepsItsListWhenSetAgain()
  {
    PromotionView view = openWall();

    // The wall passes the shared list again, as on each load of the recommended apps.
    view.bestView.setAdList(AdRequestManager.getInstance().listCache);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, AdRequestManager.getInstance().listCache.getCount());
    assertEquals(3, view.bestView.itemContainer.getChildCount());
  }

  @Test
  public void anOfferWithoutDownloadLinkLeavesTheNextOneWhole()
  {
    AppList list = AppList.parse("<AppListItem status=\"1\"><app><appName>A</appName><campaignID>1</campaignID></app>"
        + "<app><appName>B</appName><campaignID>2</campaignID><appDownLoadURL>http://ad-sdk.example/apk/2.apk</appDownLoadURL></app></AppListItem>");
    assertEquals(2, list.getCount());
    assertEquals("", list.getItem(0).getAppDownLoadURL());
    assertEquals("B", list.getItem(1).getAppName());
    assertEquals("http://ad-sdk.example/apk/2.apk", list.getItem(1).getAppDownLoadURL());
  }

  @Test
  public void bannerRotatesAndReportsClicks()
  {
    Context context = RuntimeEnvironment.getApplication();
    BannerView banner = new BannerView(context);
    Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    final int[] clicked = {-1};
    banner.setup(context, new Bitmap[] {image, image}, new int[] {0, 0});
    banner.setScheduler(new AdLoadListener()
    {
      @Override
      public void onFailed(int status, AdTask task)
      {
      }

      @Override
      public void onLoaded(int status, AdTask task)
      {
        clicked[0] = status;
      }
    });
    banner.setInterval(0);
    banner.start(0);
    new AdRotateTask(banner).run();
    shadowOf(Looper.getMainLooper()).idle();
    banner.timer.cancel();

    assertEquals(1, banner.container.getDisplayedChild());
    banner.container.performClick();
    assertEquals(1, clicked[0]);
  }
}
