/*
 * Filters results for show feedback. Only a non-null FeedbackResult is wrapped in ShowAdTask and
 * posted to the MainHandler instance, and the int code is dropped.
 */
package net.jalnedor.appdriver.sdk;

final class ShowAdListener
  implements ObjectCallback
{
  final PromotionView host;

  ShowAdListener(PromotionView paramPromotionView)
  {
    this.host = paramPromotionView;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    if ((paramObject != null) && ((paramObject instanceof FeedbackResult)))
      MainHandler.getInstance().post(new ShowAdTask(this, paramObject));
  }
}
