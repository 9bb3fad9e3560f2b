/*
 * Handles the close button. In the information-completion flow it asks for confirmation through
 * the exit dialog; otherwise the activity finishes at once without saving.
 */
package com.talnero.login.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FunuAccountSettingsActivity activity;

    CloseClickListener(FunuAccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isInformationCompleteAction()) {
            activity.alertExitDialog();
        } else {
            activity.finish();
        }
    }
}
