/*
 * Starts tencent.login from the share screen with the scope list below; ShareQzoneAuthListener
 * receives the result and rewires qqBindButton for unbinding.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.view.View;

final class ShareQzoneClickListener implements View.OnClickListener {
    final e_share_activity activity;
    ShareQzoneClickListener(e_share_activity paramShareActivity) {
        activity = paramShareActivity;
    }

    public void onClick(View view) {
        ShareQzoneAuthListener localShareQzoneAuthListener = new ShareQzoneAuthListener(this, this.activity);
        // context must be an Activity, since it is cast for this call.
        this.activity.tencent.login((Activity) this.activity.context,
                "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo",
                localShareQzoneAuthListener);
    }
}
