package com.bririvan.life.activity;

import android.view.View;

/** 重新加载节目
 * <p>Title: ProgramReviewRefreshListener</p>
 */
final class ProgramReviewRefreshListener
  implements View.OnClickListener
{
  final b_channel_program_review_activity activity;

  ProgramReviewRefreshListener(b_channel_program_review_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Opens the date wheel dialog; its confirm button loads the picked day.
    b_channel_program_review_activity.access$100(this.activity);
  }
}
