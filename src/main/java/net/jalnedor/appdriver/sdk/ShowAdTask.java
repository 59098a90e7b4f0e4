/*
 * Runnable from ShowAdListener that passes the stored FeedbackResult to PromotionView.access$200
 * for the listener's host with code 4140008.
 */
package net.jalnedor.appdriver.sdk;

final class ShowAdTask
  implements Runnable
{
  final ShowAdListener owner;
  private final Object payload;

  ShowAdTask(ShowAdListener paramShowAdListener, Object paramObject)
  {
    this.owner = paramShowAdListener;
    this.payload = paramObject;
  }

  @Override
  public final void run()
  {
    PromotionView.access$200(this.owner.host, 4140008, (FeedbackResult)this.payload);
  }
}
