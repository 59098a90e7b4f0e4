/*
 * Unbind state of the share screen's Weibo button. It calls WeiboAuthStore.logout, restores the
 * sina_weibo_txt label and bind icon, and installs ShareWeiboBindClickListener so the next tap
 * logs in.
 */
package com.bririvan.life.activity;

import android.view.View;
import com.bririvan.auth.WeiboAuthStore;

final class ShareWeiboClickListener implements View.OnClickListener{
    final e_share_activity activity;
    ShareWeiboClickListener(e_share_activity paramShareActivity) {
        activity = paramShareActivity;
    }

    public void onClick(View view) {
        WeiboAuthStore.logout(this.activity.context);
        this.activity.sinaText.setText(R.string.sina_weibo_txt);
        this.activity.sinaBindButton.setImageResource(R.drawable.bind);
        this.activity.sinaBindButton.setOnClickListener(new ShareWeiboBindClickListener(this));
    }
}
