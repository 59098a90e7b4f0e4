/*
 * Handles the exit dialog's confirm button. It stores ISAPPSTART as false, stops location, calls
 * the application's onTerminate and MyApplication.exitApp, then finishes the activity.
 */
package com.bririvan.life.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.bririvan.life.activity.MyApplication;
import com.bririvan.life.prefs.GuessPriceDao;

final class ExitDialogConfirmListener
  implements DialogInterface.OnClickListener
{
  private final Context context;

  ExitDialogConfirmListener(Context paramContext)
  {
    this.context = paramContext;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The context must be an Activity whose application is a MyApplication, or the casts throw.
    Activity localActivity = (Activity)this.context;
    GuessPriceDao.putPref(this.context, "ISAPPSTART", Boolean.valueOf(false));
    ((MyApplication)localActivity.getApplication()).stopLocation();
    ((MyApplication)localActivity.getApplication()).onTerminate();
    MyApplication.exitApp();
    localActivity.finish();
  }
}
