/*
 * Watches the search field and asks the owning layout's UI handler to reload. Only onTextChanged
 * acts, and it reads the field itself rather than the sequence passed in.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

final class InputWatcher implements TextWatcher {
    InputWatcher(SearchListLayout layout) {
        this.owner = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (owner.searchInput.getText().toString().trim().length() > 0) {
            // needsReload is cleared before sending what 6, so further typing sends nothing until
            // the layout sets it again. Blank or whitespace-only text never sends anything.
            if (!owner.needsReload) {
                return;
            }

            owner.needsReload = false;
            Message msg = owner.uiHandler.obtainMessage();
            msg.what = 6;
            owner.uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
    
    final SearchListLayout owner;
}
