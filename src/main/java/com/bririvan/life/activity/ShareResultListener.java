/*
 * Closes the dinner activity once QQ reports a share result whose ret field is 0.
 */
package com.bririvan.life.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareResultListener implements IUiListener {
    final a_chihuo_groupdinner_activity activity;

    ShareResultListener(a_chihuo_groupdinner_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(JSONObject response) {
        try {
            // A missing or non-integer ret throws JSONException. The exception is caught, so the
            // activity simply stays open, the same as for any nonzero ret.
            if (response.getInt("ret") == 0) {
                this.activity.finish();
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(UiError arg0) {
    }
}
