/*
 * Checks that GuessPriceDao keeps an int and a String under their keys and gives each back as
 * written. A key that was never written must give back the default passed to getPref, here false.
 */
package com.bririvan.life.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuessPriceDaoTest
{
  @Test
  public void prefsKeepTheirTypes()
  {
    Context context = RuntimeEnvironment.getApplication();
    GuessPriceDao.putPref(context, "USERID", 7);
    GuessPriceDao.putPref(context, "NAME", "a");
    // Each read passes a default of the same type as the stored value, 0 for the int key and ""
    // for the text.
    assertEquals(7, GuessPriceDao.getPref(context, "USERID", 0));
    assertEquals("a", GuessPriceDao.getPref(context, "NAME", ""));
    assertEquals(false, GuessPriceDao.getPref(context, "MISSING", false));
  }
}
