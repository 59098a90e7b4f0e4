/*
 * Closes the review detail screen on click by finishing its activity.
 */
package com.bririvan.life.activity;

import android.view.View;

/** activity关闭
 * <p>Title: ReviewDetailCloseListener</p>
 */
final class ReviewDetailCloseListener
  implements View.OnClickListener
{
  final b_channel_program_review_detail_activity activity;

  ReviewDetailCloseListener(b_channel_program_review_detail_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
