/*
 * Dialog button handler that only closes the dialog it belongs to, leaving the activity untouched.
 */
package com.bririvan.life.activity;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
   final mainActivity01 mainActivity;

   DismissDialogListener2(mainActivity01 activity) {
      this.mainActivity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
