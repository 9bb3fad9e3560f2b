/*
 * OK callback for the exit dialog. It saves the profile, reports the stats event, and finishes the
 * activity last, after the save and the report.
 */
package com.talnero.login.ui.activity;

import com.talnero.widget.dialog.base.DialogOkListener;

class ConfirmBackListener implements DialogOkListener {
    final FunuAccountSettingsActivity activity;

    ConfirmBackListener(FunuAccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOK() {
        activity.saveUserProfile();
        activity.statsConfirmPopupShow();
        activity.finish();
    }
}
