/*
 * Stores ad data as UTF-8 text files in an appdriver_cache directory on external storage, and
 * creates that directory when it is missing. loadAd and hasCache both read the file named by the
 * placement id. Any read failure comes back as an empty string rather than an exception.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URLEncoder;

public final class DiskCache
{
  public static AppList loadAd(String placementId)
  {
    String json = readCache(placementId);
    AppList ret = AppList.parse(json);
    return ret;
  }

  private static String readFile(File file)
  {
    String res = "";
    try {
      // A missing path or a directory yields the empty string, which hasCache then treats as no
      // cache.
      if ((!file.isFile()) || (!file.exists())) {
        return res;
      }

      InputStreamReader instreamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");

      BufferedReader bfreader = new BufferedReader(instreamReader);

      String line = "";
      while ((line = bfreader.readLine()) != null) {
        // readLine strips line breaks, so a multi-line file comes back joined into a single line.
        res = res + line;
      }

      instreamReader.close();
    } catch (Exception e) {
    }
    return res;
  }

  public static boolean writeFile(File file, String buf)
  {
    try
    {
      if (!file.exists()) {
        file.createNewFile();
      }
      OutputStreamWriter output = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");

      BufferedWriter bw = new BufferedWriter(output);
      bw.write(buf);
      bw.close();

      // Any I/O failure is swallowed and reported only through the false return.
      return true; } catch (Exception e) {
    }
    return false;
  }

  public static boolean hasCache(String placementId)
  {
    String json = readCache(placementId);
    // Content of 10 characters or fewer counts as no cache; a missing file gives length 0 and so
    // false.
    return json.length() > 10;
  }

  // The file under appdriver_cache named by the URL-encoded key; it may not exist yet.
  final File getFile(String key)
  {
    File dir = new File(Environment.getExternalStorageDirectory(), "appdriver_cache");
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return new File(dir, URLEncoder.encode(key));
  }

  private static String readCache(String placementId) {
    File dir = new File(Environment.getExternalStorageDirectory(), "appdriver_cache");
    if (!dir.exists()) {
      dir.mkdirs();
    }
    // Unlike getFile, the placement id is used here as the file name without URL-encoding.
    File file = new File(dir, placementId);

    return readFile(file);
  }
}
