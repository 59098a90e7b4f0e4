/*
 * Clears the shared ApiConfig.isLoggedIn flag whenever a DialogTask's loading dialog is dismissed,
 * undoing DialogTask.onPreExecute.
 */
package com.bririvan.task;

import android.content.DialogInterface;

import com.bririvan.life.config.ApiConfig;

final class DismissListener implements DialogInterface.OnDismissListener
{
    final DialogTask owner;
    
    DismissListener(final DialogTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        ApiConfig.isLoggedIn = false;
    }
}
