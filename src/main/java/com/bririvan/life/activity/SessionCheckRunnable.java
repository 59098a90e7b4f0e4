/*
 * Stores the parsed system info in the shared static ApiConfig.systemInfo. If that info is
 * visible, it starts ad setup through initAD on the parent's activity; otherwise it finishes that
 * activity and opens screen 601.
 */
package com.bririvan.life.activity;

import com.jalnedor.kiri.api.InfoParser;
import com.bririvan.life.config.ApiConfig;

final class SessionCheckRunnable
  implements Runnable
{
  final SessionResultListener parent;
  private final Object data;

  SessionCheckRunnable(SessionResultListener parent, Object data)
  {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public final void run()
  {
    // The data must be an InfoParser, or the cast throws.
    ApiConfig.systemInfo = ((InfoParser)data).getData().toModel();
    if (ApiConfig.systemInfo.visible)
    {
      parent.activity.initAD(parent.activity);
    }
    else
    {
      parent.activity.finish();
      ActivityLauncher.startActivityById(parent.activity, 601, null);
    }
  }
}
