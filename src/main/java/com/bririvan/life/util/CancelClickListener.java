/*
 * Click handler that sets the stored button to the actionsheetitemon background and dismisses the
 * dialog; DialogHelper attaches it to the cancel button of the two-option share layout.
 */
package com.bririvan.life.util;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.bririvan.life.activity.R;

final class CancelClickListener
  implements View.OnClickListener
{
  private final Button button;
  private final Dialog dialog;

  CancelClickListener(Button paramButton, Dialog paramDialog)
  {
    this.button = paramButton;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    this.button.setBackgroundResource(R.drawable.actionsheetitemon);
    this.dialog.dismiss();
  }
}
