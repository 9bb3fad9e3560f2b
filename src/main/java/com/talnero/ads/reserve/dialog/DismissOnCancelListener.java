/*
 * On a cancel callback, dismisses the dialog first and then calls the ActionListener's onCancel,
 * so the listener always runs after dismiss has been requested.
 */
package com.talnero.ads.reserve.dialog;

import com.talnero.widget.dialog.base.DialogCancelListener;

final class DismissOnCancelListener implements DialogCancelListener {
    final ReserveCommonDialog dialog;
    final ReserveDialogHelper.ActionListener listener;

    DismissOnCancelListener(ReserveCommonDialog dialog, ReserveDialogHelper.ActionListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        listener.onCancel();
    }
}
