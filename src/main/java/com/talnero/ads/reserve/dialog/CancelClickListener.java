/*
 * Forwards a tap on the dialog's cancel button to ReserveCommonDialog.onCancel for the dialog it
 * holds.
 */
package com.talnero.ads.reserve.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ReserveCommonDialog dialog;

    CancelClickListener(ReserveCommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onCancel();
    }
}
