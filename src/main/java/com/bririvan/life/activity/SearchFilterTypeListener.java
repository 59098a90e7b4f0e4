/*
 * On each selection, records the level of the businessDistricts entry at the chosen position as
 * the activity's areaId.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvan.model.ItemBean;

/**
 * 设置选中
 * <p>Title: SearchFilterTypeListener</p>
 */
final class SearchFilterTypeListener
  implements AdapterView.OnItemSelectedListener
{
  final c_search_filter_activity activity;

  SearchFilterTypeListener(c_search_filter_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
    // position must index businessDistricts, so the spinner's items must match that list's order
    // and size, and nothing changes when nothing is selected.
    this.activity.areaId = ((ItemBean)this.activity.businessDistricts.get(position)).level;
  }

  @Override
  public final void onNothingSelected(AdapterView adapterView)
  {
  }
}
