/*
 * Routes messages for an ad view on the thread that owns this handler. Code 100861 feeds a string
 * into the view's ad state, and code 1 requests ads for the placement and sets the requester state
 * to 2.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

final class AdViewHandler extends Handler
{
  final AppDriverAdView adView;

  AdViewHandler(AppDriverAdView view)
  {
    this.adView = view;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what) {
    case 100861:
      this.adView.adState.update((String)msg.obj);
      break;
    case 1:
      AppDriverAdView.access$100(this.adView);
      this.adView.adRequester.request(this.adView.placementId, this.adView.adState.getCurrent(), Config.service.getListCode());
      this.adView.adRequester.setState(2);
    }
  }
}
