/*
 * Handles the cancel option of the avatar popup in AccountSettingActivity. A click only dismisses
 * the popup, and the presenter is never called.
 */
package com.talnero.login.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class CancelPickListener implements View.OnClickListener {
    final AccountSettingActivity activity;
    final PopupWindow popupWindow;

    CancelPickListener(AccountSettingActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
