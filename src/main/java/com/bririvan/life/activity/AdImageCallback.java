/*
 * Ends the welcome screen once an image load reports back. A null result opens screen 601 and
 * finishes the activity. A Drawable result hands off to AdImageRunnable. The status argument is
 * never read, and any other non-null result is ignored, so the activity stays open.
 */
package com.bririvan.life.activity;

import android.graphics.drawable.Drawable;

import com.jalnedor.kiri.appstore.AppStore;
import com.jalnedor.kiri.appstore.model.ImageLoadListener;
import com.bririvan.life.model.DetailHolder;
import com.umeng.a.a_2;

final class AdImageCallback
  implements ImageLoadListener
{
  final WelcomeActivity activity;
  private final DetailHolder data;

  AdImageCallback(WelcomeActivity activity, DetailHolder data)
  {
    this.activity = activity;
    this.data = data;
  }

  @Override
  public final void a(int status, Object result)
  {
    if (result == null)
    {
      String message = "private void initADs(final Context context) {" + "\n" + "SessionRequestManager.getInstance(context).getGetSystemPierce(context," + "\n" + "new RequestListener() {" + "\n" + "public void onResult(int isSuccess, final Object data) {" + "\n" + " (data == null) ";
      a_2.a(activity, message);
      ActivityLauncher.startActivityById(activity, 601, null);
      activity.finish();
    }
    else if (result instanceof Drawable)
    {
      // The work is posted to the AppStore handler rather than done in this callback. The runnable
      // gets the DetailHolder passed at construction, not the loaded Drawable.
      AppStore.getHandler().post(new AdImageRunnable(this, data));
    }
  }
}
