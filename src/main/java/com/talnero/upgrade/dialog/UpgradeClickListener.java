package com.talnero.upgrade.dialog;

import android.view.View;

/**
 * The upgrade dialog's upgrade button: the upgrade starts and the dialog closes.
 */
class UpgradeClickListener implements View.OnClickListener {
    final NewUpgradeDialog dialog;

    UpgradeClickListener(NewUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onOkAction();
        dialog.dismiss();
    }
}
