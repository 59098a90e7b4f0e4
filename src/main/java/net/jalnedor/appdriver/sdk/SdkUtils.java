/*
 * Two stateless helpers: one builds an Apache HttpClient, the other compares a file's modification
 * time with the clock.
 */
package net.jalnedor.appdriver.sdk;

import java.io.File;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Helpers of ImageLoader3: its HTTP client, and the age check of its cached files.
 */
final class SdkUtils
{
  private static final long DAY_MS = 24L * 60 * 60 * 1000;

  // Uses the JVM's proxy settings, as the other loaders do.
  static HttpClient createHttpClient()
  {
    return HttpClients.createSystem();
  }

  // A cached file is fresh for one day after it was written.
  static boolean isFileFresh(File file)
  {
    // DAY_MS is 86,400,000 ms, so a file written 23 hours ago is fresh and one written 25 hours
    // ago is not; a missing file is never fresh.
    return file.exists() && System.currentTimeMillis() - file.lastModified() < DAY_MS;
  }
}
