/*
 * Handles the reply to an add-favorite request. With a non-zero code and a non-null result, it
 * shows a success toast, switches the heart button to its on image, raises loveCount and marks the
 * restaurant as loved.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.FavoriteCreator;
import com.bririvan.task.DispatchTask;

final class AddFavoriteTask extends DispatchTask {
    final a_chihuo_otherdetail_activity activity;
    AddFavoriteTask(a_chihuo_otherdetail_activity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    protected final void onResult(Object result, int code) {
        if (code != 0) {
            FavoriteCreator favoriteCreator = (FavoriteCreator)result;
            if (favoriteCreator != null) {
                Toast.makeText(appContext, "添加收藏成功！", Toast.LENGTH_SHORT).show();
                activity.loveButton.setBackgroundResource(R.drawable.love_on);
                activity.loveCount ++;
                // The label is not set here; the handler's message 1 writes the already
                // incremented loveCount into the count text.
                activity.handler.sendEmptyMessage(1);
                activity.isLoved = 1;
            }
        }
    }
}
