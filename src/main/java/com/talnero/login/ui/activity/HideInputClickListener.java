/*
 * Hides the soft keyboard on click through the held activity's hideSoftInput.
 */
package com.talnero.login.ui.activity;

import android.view.View;

class HideInputClickListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    HideInputClickListener(AccountSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
    }
}
