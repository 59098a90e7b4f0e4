/*
 * Cancels the date picker dialog when its cancel button is tapped, leaving the activity's selected
 * date and program list unchanged.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

/** 取消选择
 * <p>Title: DateCancelListener</p>
 */
final class DateCancelListener
  implements View.OnClickListener
{
  final b_channel_program_review_activity activity;
  private final Dialog dialog;

  DateCancelListener(b_channel_program_review_activity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.cancel();
  }
}
