/*
 * Opens screen 602 with the DetailHolder stored under the "systemPierce_data" key, the same key
 * SystemPierceRunnable uses, then finishes the activity reached through the parent callback.
 */
package com.bririvan.life.activity;

import android.os.Bundle;

import com.bririvan.life.model.DetailHolder;

final class AdImageRunnable
  implements Runnable
{
  final AdImageCallback parent;
  private final DetailHolder data;

  AdImageRunnable(AdImageCallback parent, DetailHolder data)
  {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public final void run()
  {
    Bundle bundle = new Bundle();
    bundle.putSerializable("systemPierce_data", data);
    ActivityLauncher.startActivityById(parent.activity, 602, bundle);
    parent.activity.finish();
  }
}
