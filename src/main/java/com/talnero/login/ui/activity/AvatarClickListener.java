/*
 * Forwards a click on the avatar view to the account settings activity, which then shows the
 * avatar picker popup.
 */
package com.talnero.login.ui.activity;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final FunuAccountSettingsActivity activity;

    AvatarClickListener(FunuAccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPickAvatarWindow();
    }
}
