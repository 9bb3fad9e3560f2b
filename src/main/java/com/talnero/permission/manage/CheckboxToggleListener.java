/*
 * Flips the selected state of the dialog's checkbox image on each click, and dismiss later reads
 * that state to decide whether to record the do-not-ask choice.
 */
package com.talnero.permission.manage;

import android.view.View;

class CheckboxToggleListener implements View.OnClickListener {
    final PermissionRequestDialog dialog;

    CheckboxToggleListener(PermissionRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.checkImg.isSelected()) {
            dialog.checkImg.setSelected(false);
        } else {
            dialog.checkImg.setSelected(true);
        }
    }
}
