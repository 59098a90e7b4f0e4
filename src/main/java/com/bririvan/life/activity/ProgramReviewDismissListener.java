/*
 * Dismisses the dialog and reloads the programs for the activity's selectedDate.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

import com.bririvan.life.config.ApiConfig;

/**
 * 关闭对话框并重新加载节目
 * <p>Title: ProgramReviewDismissListener</p>
 */
final class ProgramReviewDismissListener
  implements View.OnClickListener
{
  final b_channel_program_review_activity activity;
  private final Dialog dialog;

  ProgramReviewDismissListener(b_channel_program_review_activity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
	  // Setting loadStep to 1 before dismissing means a ProgramReviewOnDismissListener on the same
	  // dialog skips its own reload, so the list loads once.
	  ApiConfig.loadStep = 1;
	  this.dialog.dismiss();
	  this.activity.loadProgramList(this.activity.selectedDate);
  }
}
