/*
 * Opens ApiConfig.pendingTag as a URI through a VIEW intent, then dismisses the dialog.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bririvan.life.config.ApiConfig;

final class OpenUrlDialogListener implements DialogInterface.OnClickListener {
   final mainActivity01 mainActivity;

   OpenUrlDialogListener(mainActivity01 activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // If no app handles the URI, startActivity throws ActivityNotFoundException before the
      // dialog is dismissed.
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ApiConfig.pendingTag));
      this.mainActivity.startActivity(intent);
      dialog.dismiss();
   }
}
