/*
 * Checks that MyActivityGroup can host a child screen through its LocalActivityManager: the
 * sandbox flags are switched off, the child activity is registered, it is started under the id
 * "tab", and then it is read back as the current activity.
 */
package com.jalnedor.kiri.appstore.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyActivityGroupTest
{
  public static class Tab extends Activity
  {
  }

  @Test
  public void hostsATabScreenAndReportsItAsCurrent() throws Exception
  {
    LocalActivities.allow();
    MyActivityGroup host = Robolectric.buildActivity(MyActivityGroup.class).setup().get();
    // Robolectric resolves an intent only to activities its package manager knows, so Tab is added
    // before the start.
    Shadows.shadowOf(host.getPackageManager()).addActivityIfNotPresent(new ComponentName(host, Tab.class));
    // A non-null decor view shows that the child's window was created.
    assertNotNull(host.getLocalActivityManager().startActivity("tab", new Intent(host, Tab.class)).getDecorView());
    assertTrue(host.getCurrentActivity() instanceof Tab);
  }
}
