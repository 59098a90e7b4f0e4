/*
 * Click listener that dismisses the dialog it was constructed with and does nothing else.
 */
package com.bririvan.life.activity;

import android.app.Dialog;
import android.view.View;

final class HideDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    HideDialogListener(final Dialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

}
