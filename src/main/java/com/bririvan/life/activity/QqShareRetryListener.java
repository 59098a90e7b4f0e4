/*
 * QQ login callback used for a repeated share attempt. On success it saves the returned token,
 * then passes the held share bundle and a ShareResultListener to ApiConfig.tencent.a.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bririvan.auth.QqAuthStore;
import com.bririvan.life.config.ApiConfig;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqShareRetryListener implements IUiListener {
    final a_chihuo_groupdinner_activity activity;
    private final Bundle bundle;

    QqShareRetryListener(a_chihuo_groupdinner_activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onComplete(JSONObject result) {
        // Saving comes first, so the token is kept even when the following share call fails.
        QqAuthStore.saveToken(this.activity.context, result);
        // The context must be an Activity for this cast, since it is passed on as one.
        ApiConfig.tencent.a((Activity) this.activity.context, this.bundle, new ShareResultListener(this.activity));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(UiError arg0) {
    }
}
