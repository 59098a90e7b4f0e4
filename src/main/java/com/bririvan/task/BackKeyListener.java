/*
 * Flags Back-key presses on the owning DialogTask's loading dialog.
 */
package com.bririvan.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
    final DialogTask owner;
    
    BackKeyListener(final DialogTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        if (n == KeyEvent.KEYCODE_BACK) {
            this.owner.backPressed = true;
        }
        // Returning false leaves the key unconsumed, so the dialog still handles Back itself.
        return false;
    }
}
