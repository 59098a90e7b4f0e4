/*
 * Click handler for the WeChat friends button of the two-option share sheet: it resets the stored
 * cancel button to actionsheetitemoff, calls onWeixinFriendsShare on the listener, then dismisses
 * the dialog. A null listener throws here.
 */
package com.bririvan.life.util;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.bririvan.life.activity.R;

final class WeixinFriendsClickListener
  implements View.OnClickListener
{
  private final Button button;
  private final ShareActionListener callback;
  private final Dialog dialog;

  WeixinFriendsClickListener(Button paramButton, ShareActionListener paramShareActionListener, Dialog paramDialog)
  {
    this.button = paramButton;
    this.callback = paramShareActionListener;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    this.button.setBackgroundResource(R.drawable.actionsheetitemoff);
    this.callback.onWeixinFriendsShare();
    this.dialog.dismiss();
  }
}
