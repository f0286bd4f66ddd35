/*
 * Forwards a dialog's back-key presses to the village picker's handleBack.
 */
package com.dravirel.app.gjdryz.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class BackKeyListener implements OnKeyListener {

    final VillageDialog dialog;

    BackKeyListener(VillageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // Only the first down event counts, so auto-repeats and the key release are skipped and
        // one press calls handleBack once.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.dialog.handleBack();
        }
        return false;
    }
}
