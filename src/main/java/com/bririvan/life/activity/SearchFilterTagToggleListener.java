/*
 * Toggles a service tag the same way as SearchFilterTagClickListener and shares the activity's
 * selectedServices map, so tags handled by either listener form one selection keyed by view id.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 设置 setBackgroundResource
 * <p>Title: SearchFilterTagToggleListener</p>
 */
final class SearchFilterTagToggleListener
  implements View.OnClickListener
{
  final c_search_filter_activity activity;

  SearchFilterTagToggleListener(c_search_filter_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    TextView textView = (TextView)view;
    Integer id = Integer.valueOf(textView.getId());
    String str = textView.getText().toString();
    // A second tap on the same tag removes its id and turns the background off, and tags with
    // equal text but different ids stay separate entries.
    if (this.activity.selectedServices.containsKey(id))
    {
      view.setBackgroundResource(R.drawable.service_box_off);
      this.activity.selectedServices.remove(id);
      return;
    }
    view.setBackgroundResource(R.drawable.service_box);
    this.activity.selectedServices.put(id, str);
  }
}
