/*
 * Click handler for the SMS button of the four-option share sheet: it resets the stored cancel
 * button to the actionsheetitemoff background, calls onSmsShare on the listener, then dismisses
 * the dialog. A null listener throws here.
 */
package com.bririvan.life.util;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.bririvan.life.activity.R;

final class SmsClickListener
  implements View.OnClickListener
{
  private final Button button;
  private final ShareActionListener callback;
  private final Dialog dialog;

  SmsClickListener(Button paramButton, ShareActionListener paramShareActionListener, Dialog paramDialog)
  {
    this.button = paramButton;
    this.callback = paramShareActionListener;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    this.button.setBackgroundResource(R.drawable.actionsheetitemoff);
    this.callback.onSmsShare();
    this.dialog.dismiss();
  }
}
