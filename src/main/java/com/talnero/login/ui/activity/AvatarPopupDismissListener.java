/*
 * When the avatar popup closes, this sets the activity's background alpha back to 1, which is
 * fully opaque.
 */
package com.talnero.login.ui.activity;

import android.widget.PopupWindow;

class AvatarPopupDismissListener implements PopupWindow.OnDismissListener {
    final FunuAccountSettingsActivity activity;

    AvatarPopupDismissListener(FunuAccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

        activity.setBackgroundAlpha(1f);

    }
}
