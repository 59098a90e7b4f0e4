/*
 * Click handler that retries through the activity's refresh. With no network it shows a toast
 * saying so and leaves the screen unchanged. Otherwise it hides the load-more button, shows the
 * loading view and then calls refresh.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.Toast;

import com.bririvan.life.prefs.HttpUtil;

final class NetworkRetryListener
  implements View.OnClickListener
{
  final weibo_contact_activity activity;

  NetworkRetryListener(weibo_contact_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (!HttpUtil.isNetworkAvailable(activity.context))
    {
      Toast.makeText(activity.context, "当前没有可用的网络，请检查网络并重试!", Toast.LENGTH_SHORT).show();
      return;
    }
    activity.loadMoreButton.setVisibility(View.GONE);
    activity.loadingView.setVisibility(View.VISIBLE);
    activity.refresh();
  }
}
