/*
 * Handles a finished page request for a_chihuo_main_activity. It groups the returned items,
 * appends the groups to activity.items and inserts one page view per new group from startIndex on.
 * It may then turn off auto-loading and add a placeholder page, and each accepted result advances
 * pageNumber by one.
 */
package com.bririvan.life.activity;

import android.content.Context;

import com.bririvan.life.model.ListResponse;
import com.bririvan.life.prefs.ItemGroup;
import com.bririvan.life.prefs.ItemGrouper;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;

final class ItemListLoader extends DispatchTask {
  private final int startIndex;
  
  ItemListLoader(a_chihuo_main_activity activity, Context context, int startIndex) {
    super(context);
    this.activity = activity;
    this.startIndex = startIndex;
  }

  @Override
  protected void onResult(Object result, int action) {

    // Action 0 leaves the activity untouched, pageNumber included.
    if(action == 0) {
      return;
    }

    ListResponse response = (ListResponse)result;
    if(response == null) {
      return;
    }

    // 移除容器控件
    activity.scrollLayout.removeView(activity.container);
    activity.unusedFlagG = false;

    // 合并列表
    ArrayList groups = ItemGrouper.group(response.items);
    for(int i = 0; i < groups.size(); i++) {
      activity.items.add((ItemGroup)groups.get(i));
    }

    // 显示列表
    for(int i = startIndex; i < startIndex + groups.size() && i < activity.items.size(); i++) {
      activity.scrollLayout.addView(a_chihuo_main_activity.createPageView(this.activity, i), i);
    }
    activity.scrollLayout.setCurrentScreen(startIndex);

    // 如果不是每页数据个数, 说明没有下页数据
    if(response.items.size() != this.activity.pageSize) {
      a_chihuo_main_activity.disableAutoLoad(this.activity, false);
    }

    // 非自动加载且条数为 0、3、6 或 12 时显示“敬请期待”
    if(!activity.autoLoad) {
      if(response.items.size() == 0 || response.items.size() == 3 || response.items.size() == 6 || response.items.size() == 12) {
        // Index items.size() places the placeholder after the last item page.
        activity.scrollLayout.addView(a_chihuo_main_activity.buildPlaceholderLayout(this.activity, "敬请期待", 3), activity.items.size());
      }
    }
    
    // 每次刷新成功后页面+1
    activity.pageNumber ++;
  }

  final a_chihuo_main_activity activity;
}
