/*
 * Steps a BannerView to its next image on each message, whatever its what code.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the next banner image while the banner is visible and its window has focus.
 */
final class AdRotateHandler extends Handler
{
  final BannerView owner;

  AdRotateHandler(BannerView view)
  {
    this.owner = view;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (this.owner.visible && this.owner.focused)
    {
      // showNext wraps from the last image to the first, so with three images index 2 becomes 0.
      this.owner.container.showNext();
      this.owner.currentIndex = this.owner.container.getDisplayedChild();
    }
  }
}
