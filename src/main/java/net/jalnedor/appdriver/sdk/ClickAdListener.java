/*
 * Filters ObjectCallback results for click feedback. Only a non-null FeedbackResult is wrapped in
 * ClickAdTask and posted to the MainHandler instance, and the int code is dropped.
 */
package net.jalnedor.appdriver.sdk;

final class ClickAdListener
  implements ObjectCallback
{
  final PromotionView host;

  ClickAdListener(PromotionView paramPromotionView)
  {
    this.host = paramPromotionView;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    if ((paramObject != null) && ((paramObject instanceof FeedbackResult)))
      MainHandler.getInstance().post(new ClickAdTask(this, paramObject));
  }
}
