/*
 * Filters results the same way as ShowAdListener. Only a non-null FeedbackResult is wrapped in
 * ShowAdTask2 and posted to the MainHandler instance, and the int code is dropped.
 */
package net.jalnedor.appdriver.sdk;

final class ShowAdListener2
  implements ObjectCallback
{
  final PromotionView host;

  ShowAdListener2(PromotionView paramPromotionView)
  {
    this.host = paramPromotionView;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    if ((paramObject != null) && ((paramObject instanceof FeedbackResult)))
      MainHandler.getInstance().post(new ShowAdTask2(this, paramObject));
  }
}
