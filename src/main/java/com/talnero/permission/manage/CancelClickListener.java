/*
 * Cancels the dialog on a tap without setting the button flag, so callers can tell it apart from a
 * button press.
 */
package com.talnero.permission.manage;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PermissionRequestDialog dialog;

    CancelClickListener(PermissionRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onCancel();
    }
}
