/*
 * Shared base for the mine-tab tests, built on AppTestBase. Before each test it replaces the
 * backend server with a fresh one, repoints the HTTP proxy port at it and stores a device id, so
 * no test sees another's users, favourites or plans. signIn writes the login to both the stored
 * preference and ApiConfig, mine() opens the tab host from that preference, and follow, toast,
 * confirm and idle then drive the screens it starts. Each helper that needs posted work finished
 * runs the main looper itself.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * Test support for the mine tab (J71-J91): a fresh stub server per test (the tests add users,
 * favourites and plans), the tab host opened on the mine tab, and screens opened as the app
 * starts them.
 */
abstract class MineTab extends AppTestBase
{
  /**
   * Runs before every test in a subclass, so the server from AppTestBase or from the previous test
   * is stopped before a new one takes its place.
   */
  @Before
  public void freshServer() throws Exception
  {
    server.stop();
    // Started with 0 and its port read back below, so the proxy setting always names the port this
    // server really has.
    server = BackendServer.start(0);
    // The JVM's HTTP proxy port is set from the new server; without this, requests would still go
    // to the stopped one.
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    // the device id a first start stored (each screen reads it back into identifierValue)
    GuessPriceDao.putPref(app(), "deviceid", "860000000000001");
    ApiConfig.identifierValue = "860000000000001";
  }

  static Application app()
  {
    return RuntimeEnvironment.getApplication();
  }

  /** Signs in user id (0: signed out) as a stored login does. */
  static void signIn(int userId)
  {
    // Both the stored preference and the static field are set: mine() decides from the preference,
    // while code that has already started reads loginUserId.
    GuessPriceDao.putPref(app(), "USERID", userId);
    ApiConfig.loginUserId = userId;
  }

  /** The tab host opened on the mine tab (the profile when signed in, else the login). */
  static mainActivity01 mine() throws Exception
  {
    // The preference is stored as an int by signIn, hence the Integer cast; 0 (or no value) means
    // signed out.
    boolean in = (Integer) GuessPriceDao.getPref(app(), "USERID", 0) != 0;
    // The intent action picks which page the host opens on: the profile action when signed in, the
    // login action otherwise.
    mainActivity01 host = open(mainActivity01.class,
        new Intent(in ? "com.bririvan.action.d_mycoolgaga" : "com.bririvan.action.d_login").setClass(app(), mainActivity01.class));
    // Runs the work the host posted to the main looper while opening, so the chosen page is laid
    // out before the test looks at it.
    idle();
    return host;
  }

  /** Opens the next screen the app started. */
  static <T extends Activity> T follow(Class<T> screen) throws Exception
  {
    Intent intent = nextStarted();
    // Started intents for other screens are skipped until one names the requested class, so
    // earlier starts such as a toast-driven login do not get in the way.
    while (!screen.getName().equals(screen(intent)))
      intent = nextStarted();
    return open(screen, intent);
  }

  static void idle()
  {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /** Waits for a toast with this text. */
  static void toast(String text) throws Exception
  {
    try
    {
      // waitFor polls until the latest toast has exactly this text; on timeout the AssertionError
      // is replaced with one naming the toast actually shown, which makes a failure readable.
      waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
    catch (AssertionError e)
    {
      throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast());
    }
  }

  static String text(Activity screen, int id)
  {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  static void type(Activity screen, int id, String text)
  {
    ((TextView) screen.findViewById(id)).setText(text);
  }

  static void confirm() throws Exception
  {
    // The dialog may be shown after a posted callback, so this waits until one exists and is
    // showing before pressing its positive button; idle() then runs the work that the click posts.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }
}
