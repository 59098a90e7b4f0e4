/*
 * Filters results for report feedback. A non-null FeedbackResult is wrapped in ReportAdTask and
 * posted to the MainHandler instance, while other objects and the int code are dropped.
 */
package net.jalnedor.appdriver.sdk;

final class ReportAdListener
  implements ObjectCallback
{
  final PromotionView host;

  ReportAdListener(PromotionView paramPromotionView)
  {
    this.host = paramPromotionView;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    if ((paramObject != null) && ((paramObject instanceof FeedbackResult)))
      MainHandler.getInstance().post(new ReportAdTask(this, paramObject));
  }
}
