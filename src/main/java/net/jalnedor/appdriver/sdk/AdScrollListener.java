/*
 * Switches ImageLoader2's cache on only while the list is idle. When scrolling comes to rest, it
 * tells the adapter its data changed, which makes the ListView rebind the visible rows.
 */
package net.jalnedor.appdriver.sdk;

import android.widget.AbsListView;

final class AdScrollListener
  implements AbsListView.OnScrollListener
{
  final AdListAdapter adapter;
  private boolean scrolling;

  AdScrollListener(AdListAdapter adapter)
  {
    this.adapter = adapter;
    this.scrolling = false;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Scroll state 0 is AbsListView.OnScrollListener.SCROLL_STATE_IDLE.
    ImageLoader2.getInstance().setCacheEnabled(scrollState == 0);
    if (scrollState == 0)
    {
      view.getLastVisiblePosition();
      view.getCount();
      this.adapter.adapter.notifyDataSetChanged();
    }
  }
}
