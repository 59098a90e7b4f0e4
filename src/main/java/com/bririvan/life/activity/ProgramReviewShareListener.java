/*
 * On click, opens page 666 with the activity's defaultText as the "url" bundle value, which
 * ProgramReviewInfoCallback sets from the first video's date.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

/** url不为空时带上url打开编号666的页面
 * <p>Title: ProgramReviewShareListener</p>
 */
final class ProgramReviewShareListener
  implements View.OnClickListener
{
  final b_channel_program_review_activity activity;

  ProgramReviewShareListener(b_channel_program_review_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // A null or empty defaultText makes the click do nothing.
    if ((this.activity.defaultText != null) && (!"".equals(this.activity.defaultText)))
    {
      Bundle bundle = new Bundle();
      bundle.putString("url", this.activity.defaultText);
      ActivityLauncher.startActivityById(this.activity, 666, bundle);
    }
  }
}
