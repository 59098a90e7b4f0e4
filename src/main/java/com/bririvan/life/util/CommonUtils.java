/*
 * Static helpers for distance, screen density, time formatting and parsing, device ids cached in
 * preferences, storage checks, logo and thumbnail images, and input validation. File helpers use
 * the shared external folder when storage is mounted, and the app cache directory otherwise.
 */
package com.bririvan.life.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.bririvan.life.prefs.GuessPriceDao;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.config.AppConfig;
import com.bririvan.imageloader.DeviceUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonUtils
{
  /**
   * Turns each degree value into millionths, truncated toward zero, so 116.4 becomes 116400000.
   * The second and fourth arguments go first into each GeoPoint, ahead of the first and third.
   */
  public static double getDistance(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4) {
    return DistanceUtil.getDistance(new GeoPoint((int)(paramDouble2 * 1000000.0D), (int)(paramDouble1 * 1000000.0D)), new GeoPoint((int)(paramDouble4 * 1000000.0D), (int)(paramDouble3 * 1000000.0D)));
  }

  /**
   * Buckets ApiConfig.scale: 1.0 up to 1.5 gives 0, and 1.5 up to 2.0 gives 1. Anything else gives
   * 2, including scales below 1.0 such as 0.75.
   */
  public static int getDensityLevel() {
    float f = ApiConfig.scale;
    return (f >= 1.0D) && (f < 1.5D) ? 0 : ((f >= 1.5D) && (f < 2.0D) ? 1 : 2);
  }

  /**
   * Scales relative to a density of 1.5: at scale 3.0, 40 becomes 80. Fractions are truncated.
   */
  public static int scaleByDensity(int paramInt) {
    return (int)(paramInt * (ApiConfig.scale / 1.5F));
  }

  /**
   * Adding 0.5 before the int cast rounds positive results to the nearest value: 3 dp at density
   * 1.5 is 4.5, which gives 5.
   */
  public static int dpToPx(Context paramContext, float paramFloat) {
    return (int)(0.5F + paramContext.getResources().getDisplayMetrics().density * paramFloat);
  }

  /**
   * Takes a start time in milliseconds and returns the time elapsed since then as HH:MM:SS,
   * padding each part below 10 with a zero. Hours are not wrapped at 24. For example, 3725 seconds
   * ago gives 01:02:05.
   */
  public static String formatElapsed(long paramLong) {
    long l1 = (new Date().getTime() - paramLong) / 1000L;
    long l2 = l1 / 3600L;
    long l3 = (l1 - 3600L * l2) / 60L;
    long l4 = l1 - (3600L * l2 + 60L * l3);
    String str2 = l2 <= 9L ? "0" + l2 : new StringBuilder().append(l2).toString();
    String str3 = l3 <= 9L ? "0" + l3 : new StringBuilder().append(l3).toString();
    String str4 = l4 <= 9L ? "0" + l4 : new StringBuilder().append(l4).toString();
    return str2 + ":" + str3 + ":" + str4;
  }

  /**
   * A non-blank id cached in preferences wins. Otherwise the telephony id is used, with the
   * ANDROID_ID secure setting as the fallback when that is blank, and the result is cached. Either
   * way the value is also copied to ApiConfig.identifierValue.
   */
  public static String getDeviceId(TelephonyManager paramTelephonyManager, Context paramContext) {
    String str = (String)GuessPriceDao.getPref(paramContext, "deviceid", "");
    if (!isBlank(str)) {
      ApiConfig.identifierValue = str;
    } else {
      str = paramTelephonyManager.getDeviceId();
      if (isBlank(str)) {
        str = Settings.Secure.getString(paramContext.getContentResolver(), "android_id");
      }
      ApiConfig.identifierValue = str;
      GuessPriceDao.putPref(paramContext, "deviceid", str);
    }
    return str;
  }

  /**
   * Expects seconds since the epoch, not milliseconds. The pattern uses the default time zone and
   * locale, and a null Long throws when unboxed.
   */
  public static String formatTimestamp(Long paramLong, String paramString) {
    Date localDate = new Date();
    localDate.setTime(1000L * paramLong);
    return new SimpleDateFormat(paramString).format(localDate);
  }

  /**
   * Any JSON without a failure object holding a message string throws JSONException.
   */
  public static String parseFailureMessage(String paramString)
    throws JSONException
  {
    return new JSONObject(paramString).getJSONObject("failure").getString("message");
  }

  /**
   * An empty array makes nextInt throw IllegalArgumentException.
   */
  public static String randomPick(String[] paramArrayOfString) {
    return paramArrayOfString[new Random().nextInt(paramArrayOfString.length)];
  }

  /**
   * Writes logo.png at PNG quality 100 to the external folder, or to the cache directory when
   * storage is not mounted. ShareUtils.shareWithProgress looks for it at the same paths. After a
   * successful write the bitmap is recycled, so the caller must not draw it again. IO errors are
   * swallowed.
   */
  public static void saveLogo(Context paramContext, Bitmap paramBitmap) {
    File localFile1 = null;
    if (Environment.getExternalStorageState().equals("mounted"))
      localFile1 = new File(Environment.getExternalStorageDirectory(), "coolgagalife");
    else {
      localFile1 = new File(paramContext.getCacheDir().getAbsolutePath());
    }
    if (!localFile1.exists())
      localFile1.mkdir();
    File localFile2 = new File(localFile1.getAbsolutePath() + File.separator + "logo.png");
    try {
      BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(localFile2));
      paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, localBufferedOutputStream);
      localBufferedOutputStream.flush();
      localBufferedOutputStream.close();
      if ((paramBitmap != null) && (!paramBitmap.isRecycled()))
        paramBitmap.recycle();
    } catch (IOException localIOException) {
    }
  }

  /**
   * Requires at least 100 MiB (104857600 bytes) usable in the external folder, or 10 MiB (10485760
   * bytes) in the cache directory. The folder is created first if it is missing.
   */
  public static boolean hasEnoughStorage(Context paramContext){
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
          // first test the sdcard
          File rootSdDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "coolgagalife");
          if (!rootSdDirectory.exists()) {
              rootSdDirectory.mkdir();
          }
          if (DeviceUtils.getUsableSpace(rootSdDirectory) < 104857600L) {
              return  false;
          }
      } else {
          // no sd card
          File rootCacheDirectory = new File(paramContext.getCacheDir().getAbsolutePath());
          if (!rootCacheDirectory.exists()) {
              rootCacheDirectory.mkdir();
          }
          if (DeviceUtils.getUsableSpace(rootCacheDirectory) < 10485760L) {
              return false;
          }
      }
      return true;
  }
  /**
   * Calls ImageCache.fetchBitmap up to four times in all: once before the loop and three times in
   * it. Returns whether any call produced a bitmap; the bitmap itself is discarded.
   */
  public static boolean isImageLoadable(Context paramContext, String paramString) {
    boolean bool = false;
    int i;
    if (!isBlank(paramString))
    {
      Bitmap localBitmap = ImageCache.fetchBitmap(paramContext, paramString);
      for (i = 1; (localBitmap == null) && (i < 4); i++) {
        localBitmap = ImageCache.fetchBitmap(paramContext, paramString);
      }

      if (localBitmap != null) {
        bool = true;
      }
    }

    return bool;
  }

  /**
   * Reads the digits at positions 0, 2 and 4 of each five-character string, so "1.2.3" becomes
   * 123. Returns true only when the second value is larger, as with "1.2.3" against "1.3.0", where
   * 130 > 123. Other lengths return false, and a non-digit at those positions throws
   * NumberFormatException.
   */
  public static boolean isGreaterThan(String paramString1, String paramString2) {
    boolean bool = false;
    if ((paramString2 != null) && (paramString2.length() == 5) && (paramString1.length() == 5)) {
      StringBuffer localStringBuffer1 = new StringBuffer();
      char c1 = paramString1.charAt(0);
      char c2 = paramString1.charAt(2);
      char c3 = paramString1.charAt(4);
      int i = Integer.valueOf(localStringBuffer1.append(c1).append(c2).append(c3).toString()).intValue();
      StringBuffer localStringBuffer2 = new StringBuffer();
      char c4 = paramString2.charAt(0);
      char c5 = paramString2.charAt(2);
      char c6 = paramString2.charAt(4);
      int j = Integer.valueOf(localStringBuffer2.append(c4).append(c5).append(c6).toString()).intValue();
      if (j > i) {
        bool = true;
      }
    }
    return bool;
  }

  /**
   * Scales the top-left square of the source into an 80x80 RGB_565 bitmap and returns it as JPEG
   * bytes at quality 100. The temporary bitmap is recycled; the source bitmap is not.
   */
  public static byte[] toThumbnailBytes(Bitmap paramBitmap, boolean paramBoolean) {
    Bitmap localBitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.RGB_565);
    Canvas localCanvas = new Canvas(localBitmap);
    int i;
    int j;
    // crop the square from the shorter side
    if (paramBitmap.getHeight() > paramBitmap.getWidth()) {
      i = paramBitmap.getWidth();
      j = paramBitmap.getWidth();
    }
    else {
      i = paramBitmap.getHeight();
      j = paramBitmap.getHeight();
    }
    while (true) {
      Rect localRect1 = new Rect(0, 0, i, j);
      Rect localRect2 = new Rect(0, 0, 80, 80);
      localCanvas.drawBitmap(paramBitmap, localRect1, localRect2, null);
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
      localBitmap.recycle();
      byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
      try {
        localByteArrayOutputStream.close();
        return arrayOfByte;
      } catch (Exception localException) {
        i = paramBitmap.getHeight();
        j = paramBitmap.getHeight();
      }
    }
  }

  /**
   * Builds "IMG_", then the local date and time to the second, then ".jpg". Two calls within the
   * same second return the same name.
   */
  public static String newImageFileName()
  {
    Date localDate = new Date(System.currentTimeMillis());
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
    return localSimpleDateFormat.format(localDate) + ".jpg";
  }

  /**
   * An empty string comes back when the package lookup throws.
   */
  public static String getVersionName(Context paramContext)
  {
    try
    {
      String version = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionName;
      return version;
    }
    catch(Exception e){
    	e.printStackTrace();
    	return "";
    }
  }

  /**
   * Null, empty and whitespace-only strings all count as blank, where whitespace means whatever
   * String.trim removes.
   */
  public static boolean isBlank(String paramString)
  {
    return (paramString == null) || ("".equals(paramString)) || ("".equals(paramString.trim()));
  }

  /**
   * Compares two times in yyyy-MM-dd HH:mm form at second precision; a null second argument means
   * now. Text that fails to parse becomes 0 through parseDateToSeconds, so such a first argument
   * is never after a date later than the epoch.
   */
  public static boolean isAfter(String paramString1, String paramString2)
  {
    long l;
    if (paramString2 == null)
      l = new Date().getTime() / 1000L;
    else
      l = parseDateToSeconds(paramString2, "yyyy-MM-dd HH:mm").longValue();
    return parseDateToSeconds(paramString1, "yyyy-MM-dd HH:mm").longValue() > l;
  }

  /**
   * The context must be an Activity, or the cast throws.
   */
  public static int getStatusBarHeight(Context paramContext)
  {
	  Rect localRect = new Rect();
	  ((Activity)paramContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
	  return localRect.top;
  }

  /**
   * Returns seconds since the epoch, or 0 when the text does not fit the pattern.
   */
  public static Long parseDateToSeconds(String paramString1, String paramString2)
  {
	  SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(paramString2);
	  Long localLong = Long.valueOf(0L);
	  try
	  {
		  localLong = Long.valueOf(localSimpleDateFormat.parse(paramString1).getTime() / 1000L);
		  return localLong;
	  }
	  catch (ParseException localParseException)
	  {
	  }
	  return localLong;
  }

  public static String getChineseWeekday(String paramString)
  {
	  // The first three runs of digits are taken as year, month and day. Fewer than three leave
	  // zeros in the array, and a fourth overflows it and throws.
	  int[] arrayOfInt = new int[3];
	  Matcher localMatcher = Pattern.compile("\\d+").matcher(paramString);
	  int i = 0;
	  while (localMatcher.find())
	  {
		  arrayOfInt[i] = Integer.valueOf(localMatcher.group()).intValue();
		  i++;
	  }
	  Calendar localCalendar = Calendar.getInstance();
	  // Calendar months are zero-based, hence the minus one.
	  localCalendar.set(arrayOfInt[0], -1 + arrayOfInt[1], arrayOfInt[2]);
	  String str = null;
	  // Field 7 is DAY_OF_WEEK, which runs from 1 (Sunday) to 7, so subtracting one maps Sunday to
	  // case 0 and Saturday to case 6.
	  switch (-1 + localCalendar.get(7))
	  {
	  default:
		  break;
	  case 0:
		  str = "星期日";
		  break;
	  case 1:
		  str = "星期一";
		  break;
	  case 2:
		  str = "星期二";
		  break;
	  case 3:
		  str = "星期三";
		  break;
	  case 4:
		  str = "星期四";
		  break;
	  case 5:
		  str = "星期五";
		  break;
	  case 6:
		  str = "星期六";
	  }
	  return str;
  }

  
  /**
   * Must run before getDensityLevel or scaleByDensity, which read ApiConfig.scale. Stores screen
   * width and height in pixels and the density under all the names the screens read it by.
   */
  public static void initDisplayMetrics(Context paramContext)
  {
	  DisplayMetrics localDisplayMetrics = new DisplayMetrics();
	  ((Activity)paramContext).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
	  ApiConfig.scale=localDisplayMetrics.density;
	  ApiConfig.screenWidth=localDisplayMetrics.widthPixels;//屏幕宽
	  ApiConfig.screenHeight=localDisplayMetrics.heightPixels;//屏幕高
	  ApiConfig.density = ApiConfig.screenDensity = AppConfig.density = localDisplayMetrics.density;

  }


  /**
   * The local part allows letters, digits, underscore, hyphen and dot. It is followed by dotted
   * domain labels or a bracketed numeric prefix, and then a suffix of 2–4 letters or 1–3 digits. A
   * null argument throws.
   */
  public static boolean isValidEmail(String paramString)
  {
	  Pattern localPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
	  return localPattern.matcher(paramString).matches();
  }

  /**
   * Takes two H:mm strings and places both on today's date. Setting second 60 on the end time
   * rolls it into the next minute, so with "9:00" and "17:30" the range accepts times up to
   * 17:31:00.
   */
  public static boolean isInTimeRange(String paramString1, String paramString2)
  {
	  long l1 = System.currentTimeMillis();
	  Calendar localCalendar = Calendar.getInstance();
	  localCalendar.setTimeZone(TimeZone.getDefault());
	  String[] arrayOfString = paramString1.split(":");
	  int i = localCalendar.get(1);
	  int j = localCalendar.get(2);
	  int k = localCalendar.get(5);
	  int m = Integer.valueOf(arrayOfString[0]).intValue();
	  int n = Integer.valueOf(arrayOfString[1]).intValue();
	  localCalendar.set(i, j, k, m, n, 0);
	  long l2 = localCalendar.getTimeInMillis();
	  String[] arrayOfString2 = paramString2.split(":");
	  int i1 = localCalendar.get(1);
	  int i2 = localCalendar.get(2);
	  int i3 = localCalendar.get(5);
	  int i4 = Integer.valueOf(arrayOfString2[0]).intValue();
	  int i5 = Integer.valueOf(arrayOfString2[1]).intValue();
	  localCalendar.set(i1, i2, i3, i4, i5, 60);
	  long l3 = localCalendar.getTimeInMillis();
	  boolean flag ;
	  if (l1 < l2 || l1 > l3){
		  flag =false;
	  }else{
		   flag =true;
	  }


	  
	  return flag;

  }

  public static void showExitDialog(Context paramContext)
  {
	  // Cancelling only closes the dialog; confirming runs ExitDialogConfirmListener with this
	  // context.
	  new AlertDialog.Builder(paramContext).setTitle("提示").setMessage("是否退出程序").setPositiveButton("确定", new ExitDialogConfirmListener(paramContext)).setNegativeButton("取消", new ExitDialogCancelListener()).create().show();
  }


  /**
   * The class spans U+4E00 to U+9FA5, the basic CJK ideographs, and find succeeds on any one of
   * them anywhere in the string.
   */
  public static boolean containsChinese(String paramString)
  {
	  Pattern localPattern = Pattern.compile("[一-龥]");
	  return localPattern.matcher(paramString).find();
  }

  /**
   * Accepts 11 characters: a 13, 15 or 18 prefix, a third character from the matching class and
   * then eight digits. Any exception, such as one from a null argument, yields false.
   */
  public static boolean isValidPhone(String paramString)
  {
    boolean flag = false;
    try
    {
      boolean matches = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$").matcher(paramString).matches();
      flag = matches;
    }
    catch (Exception localException) {
    }

    return flag;
  }
}
