/*
 * Feeds a ListView with the items of an AppList and binds each row to an AdItemView. The
 * constructor registers an AdScrollListener on the given list view, which calls back into this
 * adapter's notifyDataSetChanged when scrolling stops. setAdList copies the items into a fresh
 * list but does not notify the view itself. Style and layout mode are handed to each row when it
 * is bound.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public final class AdListAdapter extends ArrayAdapter
{
  private Context context;
  private int layoutMode;
  /**
   * Points at this instance; AdScrollListener reaches notifyDataSetChanged through this field.
   */
  AdListAdapter adapter;
  private List items;
  private AdScrollListener scrollListener;
  private int style;

  public AdListAdapter(Context context, Handler handler, ListView listView, int mode)
  {
    super(context, 0);
    this.context = context;
    this.style = 0;
    this.items = new ArrayList();
    this.scrollListener = new AdScrollListener(this);
    listView.setOnScrollListener(this.scrollListener);
    this.adapter = this;
  }

  public final void setStyle(int style)
  {
    this.style = style;
  }

  /**
   * layoutMode changes even when appList is null, in which case the current items are kept.
   */
  public final void setAdList(AppList appList, int layoutMode)
  {
    this.layoutMode = layoutMode;
    if (appList == null)
      return;
    this.items.clear();
    ArrayList newItems = new ArrayList();
    for (int i=0; i<appList.getCount();i++){
    	newItems.add(appList.getItem(i));
    }
    this.items = newItems;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    // Positions at or past the end give null instead of throwing; a negative position still
    // reaches List.get.
    if (position >= getCount())
      return null;
    AppItem item = (AppItem)this.items.get(position);
    return item;
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Records the latest bound position in a static field of ScreenMetrics shared across the code.
    ScreenMetrics.lastBoundPosition = position;
    // Recycled views are cast to AdItemView, which holds because this adapter only creates
    // AdItemView rows.
    if (convertView == null)
      convertView = new AdItemView(this.context);
    ((AdItemView)convertView).bind((AppItem)this.items.get(position), this.style, this.layoutMode, position);
    return convertView;
  }
}
