/*
 * Handles the gallery option in the avatar popup of AccountSettingActivity. It hands gallery
 * selection to the activity's presenter, then dismisses the popup it was given.
 */
package com.talnero.login.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class GalleryPickListener implements View.OnClickListener {
    final AccountSettingActivity activity;
    final PopupWindow popupWindow;

    GalleryPickListener(AccountSettingActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        activity.mPresenter.selectFromGallery();
        popupWindow.dismiss();
    }
}
