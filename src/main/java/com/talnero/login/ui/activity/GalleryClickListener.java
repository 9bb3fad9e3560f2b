/*
 * Handles the gallery choice in the avatar popup. It asks the settings activity to fetch a photo
 * from the gallery, then dismisses the popup given at construction.
 */
package com.talnero.login.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class GalleryClickListener implements View.OnClickListener {
    final FunuAccountSettingsActivity activity;
    final PopupWindow popupWindow;

    GalleryClickListener(FunuAccountSettingsActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        activity.getPhotoFromGallery();
        popupWindow.dismiss();
    }
}
