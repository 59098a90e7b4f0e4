/*
 * Does the add-plan screen's slow work on its own thread and reports the outcome through the
 * activity's uiHandler3. activity.loadState picks the job: 0 creates a plan from the restaurant's
 * fields, the entered theme text, the chosen theme's id and two date strings turned into seconds;
 * 1 fetches the style list into ApiConfig.cachedStyles and has the activity rebuild themeList.
 * Message.what carries the result: 0 plan created, 1 plan failed, 2 styles loaded, 3 styles
 * failed.
 */
package com.bririvan.life.activity;

import android.os.Message;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.PlanCreate;
import com.bririvan.life.model.StyleListResult;
import com.bririvan.life.util.CommonUtils;

/**
 * 添加计划或加载样式列表的后台线程
 *
 */
final class AddPlanWorkerThread extends Thread {
    final d_addplan_activity activity;

    AddPlanWorkerThread(d_addplan_activity d_addplan_activity1) {
        this.activity = d_addplan_activity1;
    }

    @Override
    public final void run() {
        this.activity.hideLoading();
        Message message = this.activity.uiHandler3.obtainMessage();
        switch (this.activity.loadState) {
            case 0:
                // selectedTheme must already be set by a grid tap; dateText and remindText are
                // both read with the pattern yyyy-MM-dd HH:mm.
                PlanCreate planCreate = PlanCreate.create(ApiConfig.loginUserId, this.activity.restaurant.count, this.activity.themeInput, activity.restaurant.latitude, activity.restaurant.longitude, activity.restaurant.description, activity.selectedTheme.id, CommonUtils.parseDateToSeconds(this.activity.dateText, "yyyy-MM-dd HH:mm"), CommonUtils.parseDateToSeconds(this.activity.remindText, "yyyy-MM-dd HH:mm"), 30, this.activity.remindFlag);
                if (planCreate != null) {
                    // A returned object alone is not success; only one carrying a userId counts.
                    if (null!=planCreate.userId) {
                        message.what = 0;
                    } else {
                        message.what = 1;
                    }
                } else {
                    message.what = 1;
                }
                break;
            case 1:
                ApiConfig.cachedStyles = StyleListResult.listStyles(1, 10);
                if (ApiConfig.cachedStyles != null) {
                    if (null!=ApiConfig.cachedStyles.styles) {
                        // themeList is filled before code 2 goes out, so the handler builds its
                        // adapter from the new list.
                        this.activity.loadThemeList();
                        message.what = 2;
                    } else {
                        message.what = 3;
                    }
                } else {
                    message.what = 3;
                }
                break;
            default:
                break;
        }
        this.activity.uiHandler3.sendMessage(message);
    }
}
