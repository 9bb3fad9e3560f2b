package com.talnero.upgrade.dialog;

import android.view.View;

/**
 * The upgrade dialog's close button: the offer is answered as cancelled.
 */
class CancelClickListener implements View.OnClickListener {
    final NewUpgradeDialog dialog;

    CancelClickListener(NewUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onCancelAction("/cancel");
        dialog.dismiss();
    }
}
