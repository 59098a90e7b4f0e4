/*
 * Passes the share screen's context, a list of QQ API names and a new ShareBindCallback to
 * tencent.a; the callback's result turns the button into an unbind button.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.view.View;

final class ShareBindClickListener implements View.OnClickListener {
   final ShareQzoneUnbindClickListener owner;

   ShareBindClickListener(ShareQzoneUnbindClickListener listener) {
      this.owner = listener;
   }

   @Override
   public final void onClick(View view) {
      ShareBindCallback callback = new ShareBindCallback(this, this.owner.owner.owner.activity);
      // The context is cast to Activity, so it must be one; the string is the comma-separated list
      // of API names requested.
      this.owner.owner.owner.activity.tencent.a((Activity)this.owner.owner.owner.activity.context, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", callback);
   }
}
