/*
 * Cancel button handler. It stops the countdown first so that it cannot finish afterwards, then
 * runs the dialog's cancel path.
 */
package com.talnero.ads.sharemob.landing.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AutoDownLoadDialog dialog;

    CancelClickListener(AutoDownLoadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.stopCountDown();
        dialog.onCancel();
    }
}
