/*
 * Runnable posted by ClickAdListener. It later hands the stored FeedbackResult to
 * PromotionView.access$200 for the listener's host, with code 4140009, which differs from the code
 * the report and show tasks use.
 */
package net.jalnedor.appdriver.sdk;

final class ClickAdTask
  implements Runnable
{
  final ClickAdListener owner;
  private final Object payload;

  ClickAdTask(ClickAdListener paramClickAdListener, Object paramObject)
  {
    this.owner = paramClickAdListener;
    this.payload = paramObject;
  }

  @Override
  public final void run()
  {
    PromotionView.access$200(this.owner.host, 4140009, (FeedbackResult)this.payload);
  }
}
