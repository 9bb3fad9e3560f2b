/*
 * Handles the OK button. It saves the profile, opens the interest screen only in the
 * information-completion flow, and then finishes the activity in either case.
 */
package com.talnero.login.ui.activity;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final FunuAccountSettingsActivity activity;

    OkClickListener(FunuAccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveUserProfile();

        if (activity.isInformationCompleteAction()) {
            activity.jumpToInterest();
        }

        activity.finish();
    }
}
