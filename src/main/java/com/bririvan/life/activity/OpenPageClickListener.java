/*
 * On click, asks ActivityLauncher.startActivityById to open screen id 106 from the owning
 * activity, with no extra parameters.
 */
package com.bririvan.life.activity;

import android.view.View;

final class OpenPageClickListener implements View.OnClickListener {
  OpenPageClickListener(a_chihuo_main_activity activity) {
    this.owner = activity;
  }

  public void onClick(View button) {
    ActivityLauncher.startActivityById(owner, 106, null);
  }

  final a_chihuo_main_activity owner;

}
