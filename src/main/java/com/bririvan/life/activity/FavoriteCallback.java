/*
 * Handles the reply to a request to favorite one article on the main screen. It marks the article
 * favorited in the activity's item groups and switches its heart icon to the filled variant,
 * choosing the large or small icon by the article's position.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bririvan.life.model.FavoriteCreator;
import com.bririvan.model.Article;
import com.bririvan.life.prefs.ItemGroup;
import com.bririvan.task.DispatchTask;

final class FavoriteCallback extends DispatchTask {
    final a_chihuo_main_activity activity;
    private final int childIndex;
    private final int groupIndex;
    private final ImageView iconView;

    FavoriteCallback(a_chihuo_main_activity activity, Context context, int groupIndex, int childIndex, ImageView iconView) {
        super(context);
        this.activity = activity;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.iconView = iconView;
    }

    @Override
    protected final void onResult(Object result, int errorCode) {
        // It acts only when errorCode is nonzero and a result came back. Otherwise nothing changes
        // and no message is shown.
        if (errorCode != 0 && ((FavoriteCreator) result) != null) {
            // After the toast, the article at groupIndex and childIndex in activity.items gets
            // favorite = 1.
            Toast.makeText(this.appContext, "添加收藏成功！", Toast.LENGTH_SHORT).show();
            ((Article) ((ItemGroup) this.activity.items.get(this.groupIndex)).items.get(this.childIndex)).favorite = 1;
            // Large icons are at child 0 of groups where groupIndex % 3 == 0, and at child 2 where
            // it is 1. For example, group 4, child 2 gives 4 % 3 = 1 and the big icon; group 5,
            // child 0 gives 2 and the small icon.
            if ((this.groupIndex % 3 == 0 && this.childIndex == 0) || (this.groupIndex % 3 == 1 && this.childIndex == 2)) {
                this.iconView.setBackgroundResource(R.drawable.big_love_on);
            } else {
                this.iconView.setBackgroundResource(R.drawable.small_love_on);
            }
        }
    }
}
