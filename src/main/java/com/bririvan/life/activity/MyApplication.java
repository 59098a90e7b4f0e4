/*
 * Sets itself as the static instance, registers for activity lifecycle callbacks and creates the
 * location client with LocationReceiver2 as its listener. Every activity created afterwards is
 * added to a static list on creation and removed on destruction. exitApp finishes whatever is
 * still in that list.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;

/**
 * The app: holds the location client and the map manager, and keeps the live activities so that
 * exitApp can close them.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks
{
  /**
   * Null until onCreate runs.
   */
  private static MyApplication instance;
  private static final ArrayList activities = new ArrayList();
  public boolean initialized = true;
  public BMapManager mapManager;
  public LocationClient locationClient;

  public static MyApplication getInstance()
  {
    return instance;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    // Set first, so getInstance works from the first activity on.
    instance = this;
    // Registered before any activity exists, so every activity passes through onActivityCreated.
    registerActivityLifecycleCallbacks(this);
    this.locationClient = new LocationClient(this);
    this.locationClient.registerLocationListener(new LocationReceiver2(this));
  }

  public void stopLocation()
  {
    if (this.locationClient != null)
      this.locationClient.stop();
  }

  public static void exitApp()
  {
    // Loops over a copy, so removals by onActivityDestroyed cannot disturb the iteration.
    for (Object activity : new ArrayList(activities))
      ((Activity) activity).finish();
  }

  public void onActivityCreated(Activity activity, Bundle state)
  {
    // The list keeps a strong reference to each activity until onActivityDestroyed removes it.
    activities.add(activity);
  }

  public void onActivityDestroyed(Activity activity)
  {
    activities.remove(activity);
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
}
