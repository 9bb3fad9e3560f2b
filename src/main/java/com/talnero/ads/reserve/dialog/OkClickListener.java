/*
 * Forwards a tap on the dialog's confirm button to ReserveCommonDialog.onOk for the dialog it
 * holds.
 */
package com.talnero.ads.reserve.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final ReserveCommonDialog dialog;

    OkClickListener(ReserveCommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onOk();
    }
}
