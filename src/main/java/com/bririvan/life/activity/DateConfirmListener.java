/*
 * Confirms the wheel picker's date by closing the dialog, moving the activity's calendar and
 * selectedDate to that day, refreshing the year-month header and reloading that day's programs.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

/** 选择日期
 * <p>Title: DateConfirmListener</p>
 */
final class DateConfirmListener
  implements View.OnClickListener
{
  final b_channel_program_review_activity activity;
  private final Dialog dialog;

  DateConfirmListener(b_channel_program_review_activity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.cancel();
    String str = this.activity.wheelDatePicker.getDateString();
    // The picker string must split on '-' into at least three numeric parts (year, month, day), or
    // the indexing or parseInt below throws.
    String[] parts = str.split("-");
    int i = Integer.parseInt(parts[0]);
    int j = Integer.parseInt(parts[1]);
    int k = Integer.parseInt(parts[2]);
    // The month part is one-based and is passed minus one, and the header adds one back, so a
    // month part of 3 is stored as 2 and shown as 3月.
    this.activity.calendar.setDate(i, j - 1, k);
    this.activity.selectedDate = str;
    this.activity.yearMonthText = new StringBuilder(String.valueOf(this.activity.calendar.getYear())).append("年").append(1 + this.activity.calendar.getMonth()).append("月").toString();
    this.activity.nowDateView.setText(this.activity.yearMonthText);
    this.activity.loadProgramList(this.activity.selectedDate);
  }
}
