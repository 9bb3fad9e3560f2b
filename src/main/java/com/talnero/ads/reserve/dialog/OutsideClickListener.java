/*
 * Relays a tap on the view it is attached to into the dialog's OutSideListener, reading the field
 * at tap time; with none set, the tap does nothing.
 */
package com.talnero.ads.reserve.dialog;

import android.view.View;

class OutsideClickListener implements View.OnClickListener {
    final ReserveCommonDialog dialog;

    OutsideClickListener(ReserveCommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.outSideListener != null) {
            dialog.outSideListener.onOutsideClick();
        }
    }
}
