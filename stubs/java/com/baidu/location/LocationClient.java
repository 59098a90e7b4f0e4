// Stand-in for the Baidu location SDK's LocationClient. There is no positioning service here: the
// position comes from settings (Java system properties) read at each delivery:
//   location.lat, location.lon  degrees (default 31.2304, 121.4737, central Shanghai);
//                               a value that is not a number means "no fix": nothing is delivered
//   location.addr               street address (default "上海市黄浦区人民大道")
//   location.radius             accuracy in metres (default 40)
// As the real client does, start() and each requestLocation() while started deliver one fix to
// every registered listener, later, on the main looper; stop() drops deliveries not yet made.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class LocationClient
{
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
  private final Runnable delivery = new Runnable()
  {
    @Override
    public void run()
    {
      deliver();
    }
  };
  private LocationClientOption option = new LocationClientOption();
  private boolean started;

  /**
   * The context is ignored in this stub; the Baidu LocationClient uses it to reach its positioning
   * service.
   */
  public LocationClient(Context context)
  {
  }

  public void registerLocationListener(BDLocationListener listener)
  {
    if (listener != null && !listeners.contains(listener))
      listeners.add(listener);
  }

  public void unRegisterLocationListener(BDLocationListener listener)
  {
    listeners.remove(listener);
  }

  public void setLocOption(LocationClientOption option)
  {
    this.option = option;
  }

  public void start()
  {
    started = true;
    handler.post(delivery);
  }

  /** Returns 0 when a fix was requested, 1 when the client is not started (as the SDK does). */
  public int requestLocation()
  {
    if (!started)
      return 1;
    handler.post(delivery);
    return 0;
  }

  public void stop()
  {
    started = false;
    handler.removeCallbacks(delivery);
  }

  private void deliver()
  {
    BDLocation fix = currentFix();
    if (fix == null)
      return;
    for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
      listener.onReceiveLocation(fix);
  }

  private static BDLocation currentFix()
  {
    try
    {
      double lat = Double.parseDouble(System.getProperty("location.lat", "31.2304"));
      double lon = Double.parseDouble(System.getProperty("location.lon", "121.4737"));
      float radius = Float.parseFloat(System.getProperty("location.radius", "40"));
      String addr = System.getProperty("location.addr", "上海市黄浦区人民大道");
      return new BDLocation(lat, lon, radius, 0.0F, addr);
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }
}
