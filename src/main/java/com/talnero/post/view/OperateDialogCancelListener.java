/*
 * Closes the OperateDialog on click with dismissAllowingStateLoss, which does not fail when the
 * host state is already saved.
 */
package com.talnero.post.view;

import android.view.View;

final class OperateDialogCancelListener implements View.OnClickListener {
    final OperateDialog dialog;

    OperateDialogCancelListener(OperateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
