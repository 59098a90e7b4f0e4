/*
 * Turns the reply to the coupon SMS request into one of two toasts on the coupon screen that
 * created it.
 */
package com.bririvan.life.activity;

import com.bririvan.life.model.CouponSmsResult;
import com.bririvan.task.DispatchTask;

/**
 * Result of sending a coupon by SMS (request 24): a toast either way.
 */
final class CouponSmsTask extends DispatchTask
{
  final a_chihuo_coupon_activity activity;

  CouponSmsTask(a_chihuo_coupon_activity activity)
  {
    super(activity);
    this.activity = activity;
  }

  @Override
  protected final void onResult(Object result, int code)
  {
    // A non-zero code with a non-null result counts as sent; code 0 or a null result shows the
    // failure toast.
    if (code != 0 && (CouponSmsResult) result != null)
      activity.showToast("优惠券已发送到您的手机");
    else
      activity.showToast("发送失败，请稍后再试！");
  }
}
