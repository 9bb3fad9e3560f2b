/*
 * Handles the camera choice in the avatar popup. It asks the activity to request camera
 * permission, then dismisses the popup that was passed in at construction.
 */
package com.talnero.login.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class CameraClickListener implements View.OnClickListener {
    final FunuAccountSettingsActivity activity;
    final PopupWindow popupWindow;

    CameraClickListener(FunuAccountSettingsActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        activity.requestCameraPermissions();
        popupWindow.dismiss();
    }
}
