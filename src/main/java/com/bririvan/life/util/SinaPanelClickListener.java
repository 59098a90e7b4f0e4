/*
 * Click handler for the Sina button of the four-option share sheet: it resets the stored cancel
 * button to actionsheetitemoff, calls onSinaShare on the listener, then dismisses the dialog.
 * SinaShareClickListener does the same for the two-option layout.
 */
package com.bririvan.life.util;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.bririvan.life.activity.R;

final class SinaPanelClickListener
  implements View.OnClickListener
{
  private final Button button;
  private final ShareActionListener callback;
  private final Dialog dialog;

  SinaPanelClickListener(Button paramButton, ShareActionListener paramShareActionListener, Dialog paramDialog)
  {
    this.button = paramButton;
    this.callback = paramShareActionListener;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    this.button.setBackgroundResource(R.drawable.actionsheetitemoff);
    this.callback.onSinaShare();
    this.dialog.dismiss();
  }
}
