/*
 * Adds one override to ActivityGroup: getCurrentActivity always asks the LocalActivityManager, so
 * it follows whichever tab screen that manager has switched to.
 */
package com.jalnedor.kiri.appstore.ui;

import android.app.Activity;
import android.app.ActivityGroup;

/**
 * Base of the tab host: an ActivityGroup whose LocalActivityManager holds the tab screens.
 */
public class MyActivityGroup extends ActivityGroup
{
  /**
   * The screen the LocalActivityManager shows now, read from it directly (as ActivityGroup does;
   * Robolectric's stand-in for ActivityGroup answers this from a field of its own instead).
   */
  @Override
  public Activity getCurrentActivity()
  {
    return getLocalActivityManager().getCurrentActivity();
  }
}
