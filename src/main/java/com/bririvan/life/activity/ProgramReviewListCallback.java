/*
 * Handles the result for one day's program review. With data, it shows the title and summary and
 * requests the detail by id. Without data, it dims and disables the arrow button and shows the
 * no-program background and texts. A zero status changes nothing.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.ProgramReviewInfo;
import com.bririvan.task.DispatchTask;

/**
 * 加载背景
 * <p>Title: ProgramReviewListCallback</p>
 */
final class ProgramReviewListCallback extends DispatchTask
{
  ProgramReviewListCallback(b_channel_program_review_activity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  final b_channel_program_review_activity activity;

  @Override
  protected final void onResult(Object data, int status)
  {
    if(status != 0)
    {
      ProgramReviewInfo info = (ProgramReviewInfo)data;
      // With data, the program's detail is requested (its video image becomes the background) and
      // the placeholder background is cleared.
      if (info != null)
        {
          // info.id must be non-null because intValue is called on it.
          b_channel_program_review_activity.access$200(this.activity, info.id.intValue());
          this.activity.calendarLayout.setBackgroundDrawable(null);
          this.activity.programTitleView.setText(info.title);
          this.activity.programSummaryView.setText(info.summary);
        }
      else
      {
        // Alpha 85 out of 255 leaves the button about one third opaque while it is not clickable,
        // and ProgramReviewInfoCallback restores 255.
        this.activity.arrowButton.getBackground().setAlpha(85);
        this.activity.arrowButton.setClickable(false);
        this.activity.calendarLayout.setBackgroundResource(R.drawable.noprogram);
        this.activity.programTitleView.setText("今日无节目");
        this.activity.programSummaryView.setText("今天没有节目...");
      }
      
    }
  }
}
