/*
 * Cancel callback for the exit dialog. It only reports a stats event through the activity and does
 * not finish the activity.
 */
package com.talnero.login.ui.activity;

import com.talnero.widget.dialog.base.DialogCancelListener;

class CancelBackListener implements DialogCancelListener {
    final FunuAccountSettingsActivity activity;

    CancelBackListener(FunuAccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.statsCancelPopupShow();
    }
}
