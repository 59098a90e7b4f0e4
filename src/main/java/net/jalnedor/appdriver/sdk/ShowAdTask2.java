/*
 * Runnable from ShowAdListener2 that passes the stored FeedbackResult to PromotionView.access$200
 * for that listener's host with code 4140008.
 */
package net.jalnedor.appdriver.sdk;

final class ShowAdTask2
  implements Runnable
{
  final ShowAdListener2 owner;
  private final Object payload;

  ShowAdTask2(ShowAdListener2 paramShowAdListener2, Object paramObject)
  {
    this.owner = paramShowAdListener2;
    this.payload = paramObject;
  }

  @Override
  public final void run()
  {
    PromotionView.access$200(this.owner.host, 4140008, (FeedbackResult)this.payload);
  }
}
