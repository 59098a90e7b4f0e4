/*
 * Base for background tasks that show a loading dialog while they run. onPreExecute shows the
 * dialog, sets the shared ApiConfig.isLoggedIn flag and attaches listeners: BackKeyListener writes
 * backPressed and DismissListener clears the flag. onPostExecute then dismisses the dialog if it
 * is still up. Subclasses get results through onResult.
 */
package com.bririvan.task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.util.DialogHelper;

public abstract class DialogTask extends AsyncTask
{
    public Dialog dialog;
    protected boolean cancelable;
    protected Context context;
    protected boolean showDialog;
    protected boolean dismissOnBack;
    /**
     * Written by BackKeyListener on the main thread and read by subclasses after the work
     * finishes.
     */
    protected boolean backPressed;
    
    public DialogTask(final Context context) {
        this.cancelable = false;
        this.backPressed = false;
        this.showDialog = true;
        this.dismissOnBack = true;
        this.context = context;
    }
    
    protected abstract void onResult(final Object p0, final int p1);
    
    public final void disableDialog(final boolean showDialog) {
        this.showDialog = false;
    }
    
    @Override
    protected void onPostExecute(final Object o) {
        // The dialog is null when showDialog was false, because onPreExecute then never creates
        // it.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
    
    @Override
    protected void onPreExecute() {
        if (this.showDialog) {
            ApiConfig.isLoggedIn = true;
            // The listeners must be attached after this assignment, since both are set on the
            // returned dialog.
            this.dialog = DialogHelper.showLoadingDialog(this.context);
            this.dialog.setOnKeyListener(new BackKeyListener(this));
            this.dialog.setOnDismissListener(new DismissListener(this));
        }
    }
}
