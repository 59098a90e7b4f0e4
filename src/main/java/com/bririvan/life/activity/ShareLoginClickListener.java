/*
 * Starts weiboAuth.login from the share screen and hands the outcome to a new WeiboAuthListener2
 * bound to the same activity.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ShareLoginClickListener implements View.OnClickListener {
    final e_share_activity activity;
    ShareLoginClickListener(e_share_activity paramShareActivity) {
        activity = paramShareActivity;
    }

    public void onClick(View view) {
        this.activity.weiboAuth.login(this.activity.context, new WeiboAuthListener2(this.activity));
    }
}
