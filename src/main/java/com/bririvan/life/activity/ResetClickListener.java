package com.bririvan.life.activity;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
  final a_chihuo_main_activity activity;

  ResetClickListener(a_chihuo_main_activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The view argument is ignored; all work happens in reload.
    a_chihuo_main_activity.reload(this.activity);
  }
}
