/*
 * Unbind state of the share screen's QQ button. It logs out of tencent and QqAuthStore, resets the
 * label and icon to the bind look, and installs ShareQqBindClickListener so the next tap logs in
 * again.
 */
package com.bririvan.life.activity;

import android.view.View;
import com.bririvan.auth.QqAuthStore;

final class ShareQqClickListener implements View.OnClickListener{
    final e_share_activity activity;
	ShareQqClickListener(e_share_activity paramShareActivity) {
		activity = paramShareActivity;
	}

    public void onClick(View view) {
        this.activity.tencent.logout(this.activity.context);
        QqAuthStore.logout(this.activity.context);
        this.activity.qqText.setText(R.string.tencent_qq_txt);
        this.activity.qqBindButton.setImageResource(R.drawable.bind);
        this.activity.qqBindButton.setOnClickListener(new ShareQqBindClickListener(this));
    }
}
