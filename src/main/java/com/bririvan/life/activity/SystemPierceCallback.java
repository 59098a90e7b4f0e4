/*
 * Receives the system pierce request result for the welcome screen. A null result opens screen 601
 * and finishes the activity. A RestaurantInfoParser result is posted through the AppStore handler
 * to a SystemPierceRunnable. Any other result, and the status code, are ignored.
 */
package com.bririvan.life.activity;

import com.jalnedor.kiri.api.RestaurantInfoParser;
import com.jalnedor.kiri.appstore.AppStore;
import com.jalnedor.kiri.appstore.model.ImageLoadListener;
import com.umeng.a.a_2;

final class SystemPierceCallback
  implements ImageLoadListener
{
  final WelcomeActivity activity;

  SystemPierceCallback(WelcomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void a(int status, Object result)
  {
    if (result == null)
    {
      String message = "private void initAD(final Context context) {" + "\n" + "SessionRequestManager.getInstance(context).getGetSystemPierce(context," + "\n" + "new RequestListener() {" + "\n" + "public void onResult(int isSuccess, final Object data) {" + "\n" + " (data == null) ";
      a_2.a(activity, message);
      ActivityLauncher.startActivityById(activity, 601, null);
      activity.finish();
    }
    else if (result instanceof RestaurantInfoParser)
    {
      // Posting through the handler moves result handling out of this callback and into the
      // handler's queue.
      AppStore.getHandler().post(new SystemPierceRunnable(this, result));
    }
  }
}
