/*
 * Bind state of the Weibo button. Each tap starts weiboAuth.login with a new WeiboAuthListener2
 * for the activity held by the owning ShareWeiboClickListener.
 */
package com.bririvan.life.activity;

import android.view.View;

final class ShareWeiboBindClickListener implements View.OnClickListener {
    final ShareWeiboClickListener owner;
    ShareWeiboBindClickListener(ShareWeiboClickListener shareWeiboClickListener) {
    	owner = shareWeiboClickListener;
    }

    public void onClick(View view) {
        owner.activity.weiboAuth.login(owner.activity.context, new WeiboAuthListener2(owner.activity));
    }
}
