/*
 * Test support for the service and share screens: every test gets a fresh replacement backend,
 * optionally seeded with extra questions, plus a signed-in user id and device id, and screens are
 * opened the way the app's ActivityLauncher opens them. start must run before any screen is
 * opened, because it sets the proxy system properties that send HTTP to the new server and the
 * preferences the screens read. The static server field is shared, so starting again stops the
 * earlier server first. follow, started and assertStarted hand off to FoodTab's helpers, which
 * open or inspect what a screen started last.
 */
package com.bririvan.life.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.GuessPriceDao;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/**
 * Test support for the service and share screens: a fresh replacement server per test (answers
 * stay per user), the signed-in user as the side menu reads it, screens opened as
 * ActivityLauncher opens them.
 */
final class ServiceDesk
{
  /**
   * The running server, or null after stop; it is shared by every caller in the test JVM.
   */
  static BackendServer server;

  /** Starts a fresh server (seed plus the extra questions given, as JSON objects) and signs in userId. */
  static void start(int userId, String... extraQuestions) throws Exception
  {
    // Resetting the app state and stopping the earlier server first keeps one test's answers out
    // of the next.
    AppTestBase.reset();
    stop();
    if (extraQuestions.length > 0)
    {
      String seed = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
      // Inserts the extra questions at the front of the seed's "questions" array, for example
      // {"a":1} gives "questions": [{"a":1}, followed by the seed's own entries; quoteReplacement
      // keeps any $ or \ in the JSON from being read as group references.
      seed = seed.replaceFirst("\"questions\"\\s*:\\s*\\[",
          Matcher.quoteReplacement("\"questions\": [" + String.join(",", extraQuestions) + ","));
      File file = File.createTempFile("seed", ".json");
      file.deleteOnExit();
      Files.write(file.toPath(), seed.getBytes(StandardCharsets.UTF_8));
      // The server picks up the modified seed through this property.
      System.setProperty("backend.seed", file.getPath());
    }
    try
    {
      server = BackendServer.start(0);
    }
    finally
    {
      // Clearing the property in finally means the next start uses the default seed, even when
      // starting this server throws.
      System.clearProperty("backend.seed");
    }
    System.setProperty("http.proxyHost", "127.0.0.1");
    // HTTP requests go through the new server as a proxy on the port it reports.
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "USERID", userId);
    GuessPriceDao.putPref(RuntimeEnvironment.getApplication(), "deviceid", "860000000000001");
    // The side menu reads the stored user id into the session counter.
    ApiConfig.loginUserId = userId;
  }

  static void stop()
  {
    // Safe to call when nothing is running; clearing the field also stops a later stop from
    // stopping the same server twice.
    if (server != null)
      server.stop();
    server = null;
  }

  /** A plain screen to start others from, as the tab host does. */
  static Activity host()
  {
    // A plain Activity built through setup, so it is resumed and can start other screens.
    return Robolectric.buildActivity(Activity.class).setup().get();
  }

  /** Starts screen id from host as the app does and opens what it started. */
  static <T extends Activity> T launch(Activity host, int id, Bundle extras, Class<T> screen)
  {
    // Starts the screen by its numeric id as the app does, then opens what the host started, which
    // must be the given class.
    ActivityLauncher.startActivityById(host, id, extras);
    return FoodTab.follow(host, screen);
  }

  /** Opens the screen that from started last; it must be the one named. */
  static <T extends Activity> T follow(Activity from, Class<T> screen)
  {
    return FoodTab.follow(from, screen);
  }

  /** The Intent that from started last (any class), waiting up to 20 s. */
  static Intent started(Activity from)
  {
    return FoodTab.started(from);
  }

  static void assertStarted(Activity from, String className)
  {
    assertEquals(className, started(from).getComponent().getClassName());
  }
}
