/*
 * A FrameLayout holding a placement ID and two small state holders: AdState keeps the latest state
 * string, and AdRequester keeps the last request's arguments and a numeric state.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A placement view driven by AdViewHandler. The SDK names no server call for it: the requester
 * keeps what was last asked for and its state (1 requesting, 2 requested).
 */
final class AppDriverAdView extends FrameLayout
{
  String placementId;
  final AdState adState = new AdState();
  final AdRequester adRequester = new AdRequester();

  AppDriverAdView(Context context)
  {
    super(context);
  }

  static void access$100(AppDriverAdView view)
  {
    view.adRequester.setState(1);
  }

  static final class AdState
  {
    /**
     * Starts empty rather than null, so getCurrent returns null only after update is passed null.
     */
    private String current = "";

    final void update(String state)
    {
      this.current = state;
    }

    final String getCurrent()
    {
      return this.current;
    }
  }

  static final class AdRequester
  {
    int state;
    String placementId;
    String adState;
    String listCode;

    /**
     * Records the arguments and nothing more; state is left unchanged and no call is made.
     */
    final void request(String placementId, String adState, String listCode)
    {
      this.placementId = placementId;
      this.adState = adState;
      this.listCode = listCode;
    }

    final void setState(int state)
    {
      this.state = state;
    }
  }
}
