/*
 * Handles the confirm button: it sets the dialog's button-pressed flag before calling onOk, so
 * callers can see that a button caused it.
 */
package com.talnero.permission.manage;

import android.view.View;

class OkButtonListener implements View.OnClickListener {
    final PermissionRequestDialog dialog;

    OkButtonListener(PermissionRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.isClickBtn = true;
        dialog.onOk();
    }
}
