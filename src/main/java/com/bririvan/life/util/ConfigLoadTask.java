package com.bririvan.life.util;

import android.content.Context;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.SystemInfoResponse;
import com.bririvan.task.DispatchTask;

final class ConfigLoadTask extends DispatchTask
{
  ConfigLoadTask(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * A null result keeps the current ApiConfig.systemInfo. Any non-null result replaces it.
   * paramInt is ignored.
   */
  protected final void onResult(Object paramObject, int paramInt)
  {
    SystemInfoResponse localSystemInfoResponse = (SystemInfoResponse)paramObject;
    if (localSystemInfoResponse != null)
      ApiConfig.systemInfo = localSystemInfoResponse;
  }
}
