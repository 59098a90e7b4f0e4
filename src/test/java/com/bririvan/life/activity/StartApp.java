/*
 * Walks the app from its launcher entry to the tab host under Robolectric and saves a PNG of every
 * screen on the way. start() first makes sure the stub server and an MQTT broker are listening,
 * then routes the app's HTTP through the stub. Each screen is built by show(), which hands its
 * window to save() for rendering. The loop keeps taking the next activity the current screen
 * started until a mainActivity01 appears. save() numbers its files through the shared count field,
 * so they sort in capture order across all calls.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/**
 * The start command (not a test; surefire's default names leave it out):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the stub server and, when none listens, the MQTT broker on 127.0.0.1; points the app at
 * them; opens the manifest's launcher activity and follows every screen it starts until the tab
 * host shows its first tab, saving a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp
{
  /**
   * The screens.dir system property overrides the folder; without it the path is relative to the
   * working directory of the run.
   */
  private final File screens = new File(System.getProperty("screens.dir", "target/screens"));
  /**
   * Raised before each file is named, so the first capture is 01 and a screen shown twice still
   * gets a second file.
   */
  private int count;

  @Test
  public void start() throws Exception
  {
    // Port 0 lets the system pick a free port; server.port() reads back the chosen one for the
    // proxy settings below.
    BackendServer server = BackendServer.start(0);
    // The connection only probes whether something already listens on 1883; the empty body closes
    // it at once, and any failure, such as a refused connection, starts a broker instead.
    try (Socket broker = new Socket("127.0.0.1", 1883))
    {
    }
    catch (Exception none)
    {
      // Debian's mosquitto binds to 127.0.0.1 only when started without a config
      new ProcessBuilder("mosquitto", "-d", "-p", "1883").inheritIO().start().waitFor();
    }
    // These standard JVM properties send the app's plain HTTP connections to the stub server, so
    // the hosts the app names never have to resolve.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    AppTestBase.hostTabs();
    Application app = RuntimeEnvironment.getApplication();
    // the host device's id, which the app sends with its posts (Robolectric has none)
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-device");
    // The launcher is looked up through the package manager rather than named, so the run follows
    // whatever the manifest marks MAIN/LAUNCHER; setClassName then pins the component that show()
    // loads by name.
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    ActivityInfo launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
    intent.setClassName(launcher.packageName, launcher.name);
    Activity screen = show(intent);
    while (!(screen instanceof mainActivity01))
    {
      Intent next = null;
      // Each screen gets up to 30 seconds, polled every 20 ms, to start the next one;
      // getNextStartedActivity removes the intent it returns, so the same start is never followed
      // twice.
      for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; Thread.sleep(20))
      {
        // Idling runs the handlers and timers the screen has posted, which is where a delayed
        // start fires.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        next = Shadows.shadowOf(app).getNextStartedActivity();
      }
      // Stops the run with the stuck screen's name instead of waiting forever.
      if (next == null)
        throw new IllegalStateException(screen.getClass().getSimpleName() + " started no screen");
      screen = show(next);
    }
    // a first start shows the tab's guide over it; the user's tap on it lets the tab load its content
    Dialog guide = ShadowDialog.getLatestDialog();
    // The latest dialog can be null or one already closed, so it is saved and tapped only while it
    // is showing.
    if ((guide != null) && guide.isShowing())
    {
      save(guide.getWindow().getDecorView(), screen.getClass().getSimpleName() + "-guide");
      guide.findViewById(R.id.iknow).performClick();
    }
    // A fixed 8 seconds of idling, whatever happens, gives the tab's network content time to
    // arrive before the last capture.
    for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; Thread.sleep(20))
      Shadows.shadowOf(Looper.getMainLooper()).idle();
    save(screen.getWindow().getDecorView(), screen.getClass().getSimpleName() + "-loaded");
    server.stop();
  }

  private Activity show(Intent intent) throws Exception
  {
    // asSubclass throws ClassCastException if the started component is not an Activity; setup()
    // drives the new activity from creation through resume until it is visible.
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity screen = Robolectric.buildActivity(type, intent).setup().get();
    // Runs what the resume posted, so the capture shows the first drawn state.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    save(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
    return screen;
  }

  private void save(View view, String name) throws Exception
  {
    // A window that has never been laid out has width 0, which createBitmap rejects. It is
    // measured and laid out at the display size instead: with the w360dp-h640dp-xhdpi qualifier
    // (2x density) that is 720 by 1280 pixels.
    if (view.getWidth() == 0)
    {
      int w = view.getResources().getDisplayMetrics().widthPixels;
      int h = view.getResources().getDisplayMetrics().heightPixels;
      view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
      view.layout(0, 0, w, h);
    }
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    screens.mkdirs();
    // %02d pads the number, so the third capture of a WelcomeActivity becomes
    // 03-WelcomeActivity.png, and names sort in order up to 99.
    File file = new File(screens, String.format("%02d-%s.png", ++count, name));
    try (OutputStream out = new FileOutputStream(file))
    {
      // PNG is lossless, so the quality value of 100 has no effect here.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: " + file);
  }
}
