/*
 * Handles the reply to a request to remove one article from favorites. It clears the article's
 * favorite flag in the activity's item groups and switches its heart icon to the empty variant,
 * choosing the large or small icon by position.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bririvan.life.model.FavoriteDestroyer;
import com.bririvan.model.Article;
import com.bririvan.life.prefs.ItemGroup;
import com.bririvan.task.DispatchTask;

final class UnfavoriteCallback extends DispatchTask {
    final a_chihuo_main_activity activity;
    private final int childIndex;
    private final int groupIndex;
    private final ImageView iconView;

    UnfavoriteCallback(a_chihuo_main_activity activity, Context context, int groupIndex, int childIndex, ImageView iconView) {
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
        if (errorCode != 0 && ((FavoriteDestroyer) result) != null) {
            // After the toast, the article at groupIndex and childIndex in activity.items gets
            // favorite = 0.
            Toast.makeText(this.appContext, "取消收藏成功！", Toast.LENGTH_SHORT).show();
            ((Article) ((ItemGroup) this.activity.items.get(this.groupIndex)).items.get(this.childIndex)).favorite = 0;
            // The size rule matches the favorite callback. For example, group 3, child 0 gives 3 %
            // 3 = 0 and the big icon; group 1, child 1 gives the small icon.
            if ((this.groupIndex % 3 == 0 && this.childIndex == 0) || (this.groupIndex % 3 == 1 && this.childIndex == 2)) {
                this.iconView.setBackgroundResource(R.drawable.big_love);
            } else {
                this.iconView.setBackgroundResource(R.drawable.small_love);
            }
        }
    }
}
