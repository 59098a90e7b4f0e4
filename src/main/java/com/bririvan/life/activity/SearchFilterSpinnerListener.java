/*
 * Forwards a selection in the business district spinner to the search filter activity.
 */
package com.bririvan.life.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 设置选中
 * <p>Title: SearchFilterSpinnerListener</p>
 */
final class SearchFilterSpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  final c_search_filter_activity activity;

  SearchFilterSpinnerListener(c_search_filter_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView adapterView, View view, int position, long id)
  {
    // Passes businessDistrictSpinner and the position whichever adapter view raised the event, and
    // no-selection events are ignored.
    c_search_filter_activity.access$400(this.activity, this.activity.businessDistrictSpinner, position);
  }

  @Override
  public final void onNothingSelected(AdapterView adapterView)
  {
  }
}
