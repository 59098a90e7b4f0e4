/*
 * Call button handler. With exactly one entry in phoneNumbers it opens the dialer with the number
 * shown in telText; with any other count it calls showPhoneDialog.
 */
package com.bririvan.life.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PhoneClickListener implements View.OnClickListener {
    final a_chihuo_otherdetail_activity activity;
    PhoneClickListener(a_chihuo_otherdetail_activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        if (activity.phoneNumbers.length == 1) {
            Intent intent = new Intent();
            // The DIAL action only fills in the dialer, and the user still has to press call.
            intent.setAction("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + activity.telText.getText().toString()));
            activity.startActivity(intent);
        } else {
            a_chihuo_otherdetail_activity.showPhoneDialog(activity);
        }
    }
}
