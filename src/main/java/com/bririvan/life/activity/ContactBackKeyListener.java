package com.bririvan.life.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ContactBackKeyListener implements DialogInterface.OnKeyListener {
   final weibo_contact_activity contactActivity;

   ContactBackKeyListener(weibo_contact_activity activity) {
      this.contactActivity = activity;
   }

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      boolean isBack;
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         isBack = true;
      } else {
         isBack = false;
      }

      // onKey fires for both key down and key up, so markCancelled runs for each; returning false
      // lets the dialog handle the key too.
      if(isBack) {
         weibo_contact_activity.markCancelled(this.contactActivity, true);
         return false;
      } else {
         return false;
      }
   }
}
