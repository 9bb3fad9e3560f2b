/*
 * On click, dismisses the OperateDialog through dismissAllowingStateLoss, so dismissal still works
 * after the host has saved its state.
 */
package com.talnero.post.view;

import android.view.View;

final class OperateDialogDismissListener implements View.OnClickListener {
    final OperateDialog dialog;

    OperateDialogDismissListener(OperateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
