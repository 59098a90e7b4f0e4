package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;

/** 传递一个url的到另一个activity
 * <p>Title: ReviewDetailShareListener</p>
 */
final class ReviewDetailShareListener
  implements View.OnClickListener
{
  final b_channel_program_review_detail_activity activity;

  ReviewDetailShareListener(b_channel_program_review_detail_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Opens page 666 only with a non-empty videoUrl. ReviewDetailCallback fills it from the last
    // detail's date.
    if ((this.activity.videoUrl != null) && (!"".equals(this.activity.videoUrl)))
    {
      Bundle bundle = new Bundle();
      bundle.putString("url", this.activity.videoUrl);
      ActivityLauncher.startActivityById(this.activity, 666, bundle);
    }
  }
}
