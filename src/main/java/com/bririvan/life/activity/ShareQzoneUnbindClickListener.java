/*
 * Unbinds after a login started by ShareQzoneClickListener, reaching the activity through
 * owner.owner. It logs out of tencent and QqAuthStore, restores the default QQ label and bind
 * icon, and installs ShareBindClickListener for the next tap.
 */
package com.bririvan.life.activity;

import android.view.View;
import com.bririvan.auth.QqAuthStore;

final class ShareQzoneUnbindClickListener implements View.OnClickListener {
    final ShareQzoneAuthListener owner;
    ShareQzoneUnbindClickListener(ShareQzoneAuthListener shareQzoneAuthListener) {
    	owner = shareQzoneAuthListener;
    }

    public void onClick(View view) {
        owner.owner.activity.tencent.logout(owner.owner.activity.context);
        QqAuthStore.logout(owner.owner.activity.context);
        owner.owner.activity.qqText.setText(R.string.tencent_qq_txt);
        owner.owner.activity.qqBindButton.setImageResource(R.drawable.bind);
        owner.owner.activity.qqBindButton.setOnClickListener(new ShareBindClickListener(this));
    }
}
