/*
 * Decides what the welcome screen does with the parsed DetailHolder. Type 2 opens screen 602
 * directly with the holder under "systemPierce_data", while any other type is passed to initADs
 * for further setup.
 */
package com.bririvan.life.activity;

import android.os.Bundle;

import com.jalnedor.kiri.api.RestaurantInfoParser;
import com.bririvan.life.model.DetailHolder;

final class SystemPierceRunnable
  implements Runnable
{
  final SystemPierceCallback parent;
  private final Object data;

  SystemPierceRunnable(SystemPierceCallback parent, Object data)
  {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public final void run()
  {
    DetailHolder holder = ((RestaurantInfoParser)data).getResult().getInfo();
    // A missing holder or detail does nothing, so the welcome activity stays as it is.
    if ((holder != null) && (holder.detail != null))
    {
      if (holder.detail.type.intValue() == 2)
      {
        Bundle bundle = new Bundle();
        bundle.putSerializable("systemPierce_data", holder);
        ActivityLauncher.startActivityById(parent.activity, 602, bundle);
        parent.activity.finish();
      }
      else
      {
        parent.activity.initADs(holder);
      }
    }
  }
}
