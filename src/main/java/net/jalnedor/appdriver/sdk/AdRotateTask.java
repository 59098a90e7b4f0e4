/*
 * Runs on the Timer's thread and only posts message 1 to the owner's handler, which does the
 * rotation.
 */
package net.jalnedor.appdriver.sdk;

import java.util.TimerTask;

/**
 * Timer tick of a BannerView: asks its handler, on the UI thread, to show the next image.
 */
final class AdRotateTask extends TimerTask
{
  final BannerView owner;

  AdRotateTask(BannerView view)
  {
    this.owner = view;
  }

  @Override
  public final void run()
  {
    // A tick with no handler set is skipped.
    if (this.owner.refreshHandler != null)
      this.owner.refreshHandler.sendEmptyMessage(1);
  }
}
