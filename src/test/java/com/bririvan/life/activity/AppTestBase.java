/*
 * Base for the app's screen tests. One stub server runs per test class, and before each test the
 * app statics are reset and the proxy properties point at that server. The helpers idle the main
 * looper until background work lands or a started screen shows up.
 */
package com.bririvan.life.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bririvan.life.config.ApiConfig;
import com.jalnedor.kiri.appstore.ui.LocalActivities;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.BackendServer;

/**
 * Runs the app against the stub server (reached through the JVM's proxy setting, as the start
 * command does) and follows the screens it starts.
 */
public abstract class AppTestBase
{
  /**
   * Shared by every test of a class: startServer starts it once and stopServer stops it.
   */
  static BackendServer server;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Started with 0; the port actually used is read back through port() in resetStatics.
    server = BackendServer.start(0);
  }

  @AfterClass
  public static void stopServer()
  {
    server.stop();
  }

  /**
   * Lets the tab host run its tabs under Robolectric: LocalActivityManager allowed to start them,
   * and each tab's getParent() answering its host as on a device (Robolectric's shadow answers
   * null unless told).
   */
  static void hostTabs() throws Exception
  {
    LocalActivities.allow();
    // Registered on this test's Application, so it sees every activity the test creates, tabs
    // included.
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new EmptyCallbacks()
    {
      @Override
      public void onActivityPreCreated(Activity activity, Bundle state)
      {
        // mParent is set when the activity is attached, before this callback runs; top-level
        // activities have none and are left alone.
        Activity parent = ReflectionHelpers.getField(activity, "mParent");
        if (parent != null)
          Shadows.shadowOf(activity).setParent(parent);
      }
    });
  }

  @Before
  public void resetStatics() throws Exception
  {
    reset();
    hostTabs();
    // each test points the app at this class's server (another fixture may have pointed it elsewhere)
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
  }

  private static Application resetFor;

  /**
   * Puts the app's static state a screen or test changes back to its start values. Every fixture
   * calls it before a test (AppTestBase's @Before, FoodTab.start, ChannelTab.start,
   * ServiceDesk.start); it runs once per test (Robolectric makes a new Application per test).
   */
  static void reset()
  {
    Application app = RuntimeEnvironment.getApplication();
    // The identity check on the Application turns later calls in the same test into no-ops, so
    // whichever fixture runs first does the reset.
    if (app == resetFor)
      return;
    resetFor = app;
    ApiConfig.loginUserId = 0;
    ApiConfig.userId = 0;
    ApiConfig.systemInfo = null;
    ApiConfig.cachedStyles = null;
    ApiConfig.currentUser = null;
    ApiConfig.avatarUrl = null;
    ApiConfig.userIconUrl = null;
    // the QQ and Weibo sign-ins of an earlier test (a valid QQ session turns the login button into a logout)
    ApiConfig.tencent = null;
    ApiConfig.weiboClient = null;
    ApiConfig.cachedItems = null;
    ApiConfig.favoriteItems = null;
    ApiConfig.recentItems = null;
    ApiConfig.pageIndex = 0;
    ApiConfig.imageCache = null;
    ApiConfig.screenWidth = 0;
    ApiConfig.screenHeight = 0;
    ApiConfig.isLoggedIn = false;
    ApiConfig.isSyncing = false;
    ApiConfig.isShared = false;
    ApiConfig.shareDone = false;
    ApiConfig.pendingTag = "";
    ApiConfig.errorCount = -1;
    ApiConfig.retryCount = -1;
    ApiConfig.loadStep = -1;
    // each test has its own external storage folder
    ApiConfig.cacheDirectory = android.os.Environment.getExternalStorageDirectory().getPath() + "/coolgagalife/";
    ApiConfig.imageCacheDir = new java.io.File(ApiConfig.cacheDirectory);
    mainActivity01.menuShown = 0;
    mainActivity01.pendingTab = 0;
    mainActivity01.selectedTab = -1;
    mainActivity01.drawerState = 1;
    c_search_main_activity.currentTab = 0;
    c_search_resultmap_activity.requestCount = 0;
    c_search_resultmap_activity.pendingRetries = 0;
    c_search_resultlist_activity.requestType = -1;
    a_map_navigation_activity.pollCount = 0;
    a_map_navigation_activity.elapsedSeconds = 0;
  }

  /** Runs the main looper until the condition holds (20 s at most); requests answer on their own threads. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException
  {
    // The condition is checked before each idle, so one already true returns at once without
    // running the looper. Otherwise the loop idles, then sleeps 20 ms so request threads can post
    // their results.
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean())
    {
      // Fails with "timed out" once 20 s pass with the condition still false.
      assertTrue("timed out", System.currentTimeMillis() < end);
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /** The next screen the app starts, waiting for it. */
  static Intent nextStarted() throws InterruptedException
  {
    // A one-slot array, because the lambda cannot assign a local; it stores the intent here.
    final Intent[] next = new Intent[1];
    // getNextStartedActivity removes the intent it returns, so successive calls give successive
    // screens and none is seen twice.
    waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    return next[0];
  }

  /**
   * No-op callbacks, so the tab-hosting hook has to override only onActivityPreCreated.
   */
  private static class EmptyCallbacks implements Application.ActivityLifecycleCallbacks
  {
    public void onActivityCreated(Activity activity, Bundle state)
    {
    }

    public void onActivityStarted(Activity activity)
    {
    }

    public void onActivityResumed(Activity activity)
    {
    }

    public void onActivityPaused(Activity activity)
    {
    }

    public void onActivityStopped(Activity activity)
    {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle state)
    {
    }

    public void onActivityDestroyed(Activity activity)
    {
    }
  }

  static String screen(Intent intent)
  {
    // Throws NullPointerException for an intent that has no component, such as an implicit one.
    return intent.getComponent().getClassName();
  }

  static <T extends Activity> T open(Class<T> screen, Intent intent)
  {
    // setup takes the screen through create, start, post-create, resume and visible before
    // returning it.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }
}
