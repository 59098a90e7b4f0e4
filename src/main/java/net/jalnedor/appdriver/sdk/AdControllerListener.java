/*
 * Passes every ObjectCallback result, code and object alike, unfiltered to
 * PromotionView.access$100 on whatever thread delivered it.
 */
package net.jalnedor.appdriver.sdk;

final class AdControllerListener
  implements ObjectCallback
{
  final PromotionView host;

  AdControllerListener(PromotionView paramPromotionView)
  {
    this.host = paramPromotionView;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    PromotionView.access$100(this.host, paramInt, paramObject);
  }
}
