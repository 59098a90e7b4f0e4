/*
 * Bind state of the share screen's QQ button. A tap starts tencent.login with the scope list
 * below, and ShareQqAuthListener rewires the button to ShareQqClickListener when the login JSON
 * arrives.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.view.View;

final class ShareQqBindClickListener implements View.OnClickListener {
    final ShareQqClickListener owner;
    ShareQqBindClickListener(ShareQqClickListener shareQqClickListener) {
    	owner = shareQqClickListener;
    }

    public void onClick(View view) {
        ShareQqAuthListener localShareQqAuthListener = new ShareQqAuthListener(this, this.owner.activity);
        // context is cast to Activity, so it must hold an Activity or the tap throws
        // ClassCastException.
        this.owner.activity.tencent.login((Activity) this.owner.activity.context,
                "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo",
                localShareQqAuthListener);
    }
}
