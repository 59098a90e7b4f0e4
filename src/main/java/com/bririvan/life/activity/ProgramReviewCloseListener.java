/*
 * Closes the program review screen on click by finishing its activity.
 */
package com.bririvan.life.activity;

import android.view.View;

/** 关闭Activity
 * <p>Title: ProgramReviewCloseListener</p>
 */
final class ProgramReviewCloseListener
  implements View.OnClickListener
{
  final b_channel_program_review_activity activity;

  ProgramReviewCloseListener(b_channel_program_review_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
