/*
 * Runnable from ReportAdListener. It passes the stored FeedbackResult to PromotionView.access$200
 * for the listener's host with code 4140008, the same code the show tasks use.
 */
package net.jalnedor.appdriver.sdk;

final class ReportAdTask
  implements Runnable
{
  final ReportAdListener owner;
  private final Object payload;

  ReportAdTask(ReportAdListener paramReportAdListener, Object paramObject)
  {
    this.owner = paramReportAdListener;
    this.payload = paramObject;
  }

  @Override
  public final void run()
  {
    PromotionView.access$200(this.owner.host, 4140008, (FeedbackResult)this.payload);
  }
}
