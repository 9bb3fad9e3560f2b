/*
 * Copies an image preload result into the popup's loaded flag; a false result keeps
 * AdPopupWindow.showAt from showing the popup.
 */
package com.talnero.ads.sharemob.views;

import com.talnero.ads.utils.ImageLoader;

class ToggleListener implements ImageLoader.VisibilityListener {
    final AdPopupWindow popup;

    ToggleListener(AdPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onResult(boolean visibility) {
        popup.loaded = visibility;
    }
}
