/*
 * On dismiss, resets the activity window to full opacity by calling setBackgroundAlpha(1f).
 */
package com.talnero.login.ui.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AccountSettingActivity activity;

    PopupDismissListener(AccountSettingActivity accountSettingActivity) {
        activity = accountSettingActivity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1f);
    }
}
