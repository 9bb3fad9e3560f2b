/*
 * Handles the dialog's cancel button: it flags that a button was pressed, then runs the dialog's
 * cancel handling.
 */
package com.talnero.permission.manage;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
    final PermissionRequestDialog dialog;

    CancelButtonListener(PermissionRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.isClickBtn = true;
        dialog.onCancel();
    }
}
