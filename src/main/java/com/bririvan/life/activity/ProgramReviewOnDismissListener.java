/*
 * Reloads the programs for the selected date when a dialog is dismissed, guarded by the shared
 * ApiConfig.loadStep value.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

import com.bririvan.life.config.ApiConfig;

/**
 * 对话框关闭时重新加载节目
 * <p>Title: ProgramReviewOnDismissListener</p>
 */
final class ProgramReviewOnDismissListener
  implements DialogInterface.OnDismissListener
{
  final b_channel_program_review_activity activity;

  ProgramReviewOnDismissListener(b_channel_program_review_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
			// Reloads only when loadStep is not already 1 and then sets it to 1, so a dismiss that
			// ProgramReviewDismissListener has already handled does not load twice.
			if (ApiConfig.loadStep != 1) {
				ApiConfig.loadStep = 1;
				this.activity.loadProgramList(this.activity.selectedDate);
			}
  }
}
