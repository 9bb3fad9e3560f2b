/*
 * On an OK callback, dismisses the dialog first and then calls the ActionListener's onOK, so the
 * listener always runs after dismiss has been requested.
 */
package com.talnero.ads.reserve.dialog;

import com.talnero.widget.dialog.base.DialogOkListener;

final class DismissOnOkListener implements DialogOkListener {
    final ReserveCommonDialog dialog;
    final ReserveDialogHelper.ActionListener listener;

    DismissOnOkListener(ReserveCommonDialog dialog, ReserveDialogHelper.ActionListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onOK() {
        dialog.dismiss();
        listener.onOK();
    }
}
