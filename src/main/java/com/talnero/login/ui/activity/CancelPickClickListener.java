/*
 * Handles the cancel option of the avatar popup in the settings activity. A click only dismisses
 * the popup, so no photo source is chosen.
 */
package com.talnero.login.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class CancelPickClickListener implements View.OnClickListener {
    final FunuAccountSettingsActivity activity;
    final PopupWindow popupWindow;

    CancelPickClickListener(FunuAccountSettingsActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
