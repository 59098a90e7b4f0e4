/*
 * Handles the reply to a remove-favorite request. With a non-zero code and a non-null result, it
 * shows a toast, restores the plain heart image, lowers loveCount and sets isLoved to 0.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.life.model.FavoriteDestroyer;
import com.bririvan.task.DispatchTask;

final class RemoveFavoriteTask extends DispatchTask {
    final a_chihuo_otherdetail_activity activity;
    RemoveFavoriteTask(a_chihuo_otherdetail_activity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    protected final void onResult(Object result, int code) {
        if (code != 0) {
            FavoriteDestroyer destroyer = (FavoriteDestroyer)result;
            if (destroyer != null) {
                Toast.makeText(appContext, "取消收藏成功！", Toast.LENGTH_SHORT).show();
                activity.loveButton.setBackgroundResource(R.drawable.love);
                activity.loveCount --;
                // This is sent after the decrement, so the handler's message 1 writes the new
                // count into the label.
                activity.handler.sendEmptyMessage(1);
                activity.isLoved = 0;
            }
        }
    }
}
