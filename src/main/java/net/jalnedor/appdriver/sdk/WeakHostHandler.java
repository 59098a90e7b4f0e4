/*
 * Handler that holds its PromotionView only weakly, so pending messages do not keep the view
 * alive, and that passes each message to PromotionView.access$300 before the default handling.
 * Once the view has been collected, get returns null and that null is passed on.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakHostHandler extends Handler
{
  WeakReference host;

  WeakHostHandler(PromotionView paramPromotionView)
  {
    this.host = new WeakReference(paramPromotionView);
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    PromotionView.access$300((PromotionView)this.host.get(), paramMessage);
    super.handleMessage(paramMessage);
  }
}
