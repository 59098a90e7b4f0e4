/*
 * Gives every screen a short toast, a loading dialog that any thread can hide, and a click handler
 * that finishes the screen when the back icon tabtopleft is tapped.
 */
package com.bririvan.life.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.bririvan.life.util.DialogHelper;

/**
 * Base of the app's screens: toasts, the loading dialog, and the title bar's back icon.
 */
public class BaseActivity extends Activity implements View.OnClickListener
{
  /**
   * Holds only the dialog from the latest showLoading.
   */
  Dialog loadingDialog;
  int loadState;

  public void showToast(String text)
  {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }

  public void showLoading()
  {
    // Calling this twice without hiding replaces the reference, so hideLoading then dismisses only
    // the second dialog.
    this.loadingDialog = DialogHelper.showLoadingDialog(this);
  }

  // Worker threads call this too, so the dismissal runs on the UI thread.
  public void hideLoading()
  {
    runOnUiThread(new Runnable()
    {
      public void run()
      {
        // The dialog is null before the first showLoading, and the isShowing check makes a
        // repeated hide do nothing.
        if ((BaseActivity.this.loadingDialog != null) && (BaseActivity.this.loadingDialog.isShowing()))
          BaseActivity.this.loadingDialog.dismiss();
      }
    });
  }

  @Override
  public void onClick(View v)
  {
    // A subclass that overrides onClick loses this back handling unless it calls it.
    if (v.getId() == R.id.tabtopleft)
      finish();
  }
}
