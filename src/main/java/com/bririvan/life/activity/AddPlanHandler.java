/*
 * Turns the result codes that AddPlanWorkerThread puts in Message.what into screen changes for
 * d_addplan_activity: 0 and 1 report whether the plan was added, 2 fills the theme grid after the
 * style list loaded, and 3 reports a failed load and closes the screen.
 */
package com.bririvan.life.activity;

import android.os.Handler;
import android.os.Message;

import com.bririvan.adapter.ThemeGridAdapter;
import com.bririvan.life.config.ApiConfig;

/**
 * 接受UI处理事件
 *
 */
final class AddPlanHandler extends Handler {
    final d_addplan_activity activity;

    AddPlanHandler(d_addplan_activity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Runs before the switch, so every code, unknown ones included, ends the loading state.
        activity.hideLoading();
        switch (msg.what) {
            case 1:
                activity.showToast("计划添加失败...");
                break;
            case 0:
                activity.showToast("计划添加成功...");
                this.activity.finish();
                break;
            case 3:
                activity.showToast("加载数据失败...");
                this.activity.finish();
                break;
            case 2:
                activity.themeAdapter = new ThemeGridAdapter(this.activity, activity.themeList, ApiConfig.colorHexes, activity.themeGrid);
                activity.themeGrid.setAdapter(activity.themeAdapter);
                break;
            default:
                break;
        }
    }
}
