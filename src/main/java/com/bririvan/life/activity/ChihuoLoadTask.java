/*
 * Handles the outcome of a background load for a_chihuo_main_activity and writes the result
 * straight into that activity's fields and views. A zero result code shows the reload button.
 * Otherwise a non-null ListResponse is grouped with ItemGrouper, and one page view per grouped
 * entry is added to the scroll layout. An empty grouping gets a single placeholder page instead.
 * The activity's items, pageNumber and visible views are the shared state that later loads build
 * on.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.view.View;

import com.bririvan.life.prefs.ItemGrouper;
import com.bririvan.life.model.ListResponse;
import com.bririvan.task.DispatchTask;

final class ChihuoLoadTask extends DispatchTask
{
  final a_chihuo_main_activity activity;

  ChihuoLoadTask(a_chihuo_main_activity paramActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramActivity;
  }

  @Override
  protected final void onResult(Object paramObject, int paramInt)
  {
    // A zero result code counts as failure, so paramObject is not read and only the reload button
    // is shown.
    if (paramInt == 0){
      activity.reloadButton.setVisibility(View.VISIBLE);
    }
    else{
      ListResponse localListResponse = (ListResponse)paramObject;

      // A null response is treated like a failed load: the reload button is shown and the scroll
      // layout is hidden.
      if (localListResponse != null) {
    	  activity.reloadButton.setVisibility(View.GONE);
          activity.scrollLayout.setVisibility(View.VISIBLE);
          activity.items = ItemGrouper.group(localListResponse.items);
          
          if (activity.items.size() > 0) {
              for (int i = 0; i < activity.items.size(); i++) {
                // Each page view is inserted at index i, so the pages follow the order of the
                // grouped list.
                activity.scrollLayout.addView(a_chihuo_main_activity.createPageView(activity, i), i);
              }
              activity.scrollLayout.setCurrentScreen(activity.unusedIndexI);
              // This compares the raw item count with pageSize, not the group count. A short page
              // calls disableAutoLoad.
              if (localListResponse.items.size() != activity.pageSize) {
            	  a_chihuo_main_activity.disableAutoLoad(activity, false);
              }
              // append a placeholder item when 3, 6 or 12 items were loaded and auto-load is off
              if (!activity.autoLoad) {
                 if ((localListResponse.items.size() == 3) || (localListResponse.items.size() == 6) || (localListResponse.items.size() == 12))
                	 activity.scrollLayout.addView(a_chihuo_main_activity.buildPlaceholderLayout(activity, "敬请期待", 3), activity.items.size());
              }
              // pageNumber only advances when at least one entry came back. The empty branch below
              // adds one placeholder page at index 0 and leaves the counter alone.
              activity.pageNumber = (1 + activity.pageNumber);
            } else if (activity.items.size() <= 0) {
            	activity.scrollLayout.addView(a_chihuo_main_activity.buildPlaceholderLayout(activity, "敬请期待", 3), 0);
          }        
      } else {
      	activity.reloadButton.setVisibility(View.VISIBLE);
      	activity.scrollLayout.setVisibility(View.GONE);
      }        
    }
  }
}
