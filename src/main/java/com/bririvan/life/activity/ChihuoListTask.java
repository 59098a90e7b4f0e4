/*
 * Fills the main screen's paged scroll layout from a list response. A zero code or a null result
 * hides the layout and shows the reload button. Otherwise the items are grouped into pages, one
 * view is added per group, the saved screen is selected and pageNumber advances. A grouping with
 * no pages leaves a single placeholder page instead.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.view.View;

import com.bririvan.life.model.ListResponse;
import com.bririvan.life.prefs.ItemGrouper;
import com.bririvan.task.DispatchTask;

final class ChihuoListTask extends DispatchTask {
    final a_chihuo_main_activity activity;
    ChihuoListTask(a_chihuo_main_activity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    protected final void onResult(Object result, int code) {
        if (code == 0) {
            activity.reloadButton.setVisibility(View.VISIBLE);
            activity.scrollLayout.setVisibility(View.GONE);
        } else {
            ListResponse mainItem = (ListResponse)result;
            if (mainItem != null) {
                activity.scrollLayout.setVisibility(View.VISIBLE);
                activity.reloadButton.setVisibility(View.GONE);
                // items now holds the grouped list, and the loop below builds one page view per
                // element and inserts it at index i.
                activity.items = ItemGrouper.group(mainItem.items);
                if (activity.items.size() > 0) {
                    for (int i = 0; i < activity.items.size(); i ++) {
                        activity.scrollLayout.addView(a_chihuo_main_activity.createPageView(activity, i), i);
                    }
                    activity.scrollLayout.setCurrentScreen(activity.unusedIndexI);
                    // A reply whose size differs from pageSize calls disableAutoLoad. For example,
                    // with a pageSize of 12, a reply of 7 items triggers it.
                    if (mainItem.items.size() != activity.pageSize) {
                        a_chihuo_main_activity.disableAutoLoad(activity, false);
                    }
                    // When autoLoad is false and the raw reply held exactly 3, 6 or 12 items, a
                    // placeholder page is appended after the last group.
                    if (activity.autoLoad == false) if (mainItem.items.size() == 3 || mainItem.items.size() == 6 || mainItem.items.size() == 12) activity.scrollLayout.addView(a_chihuo_main_activity.buildPlaceholderLayout(activity, "敬请期待", 3), activity.items.size());
                    activity.pageNumber ++;
                    return;
                }
                // This is reached only when grouping produced no pages. The placeholder becomes
                // the only page at index 0, and pageNumber is not advanced.
                activity.scrollLayout.addView(a_chihuo_main_activity.buildPlaceholderLayout(activity, "敬请期待", 3), 0);
            } else {
                activity.scrollLayout.setVisibility(View.GONE);
                activity.reloadButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
