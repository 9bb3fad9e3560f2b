/*
 * Key listener that intercepts the back key on the retain dialog. When the key is released it
 * reports retain action code 5, then consumes the event while the dialog is visible so back does
 * not close it. It vibrates only when the static shown flag is set.
 */
package com.talnero.ads.baseadapter.landing;

import android.content.DialogInterface;
import android.view.KeyEvent;

import funu.LandingStats;

class LandingRetainKeyListener implements DialogInterface.OnKeyListener {
    final LandingRetainDialog dialog;

    LandingRetainKeyListener(final LandingRetainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface popView, int keyCode, KeyEvent event) {
        // Checking for ACTION_UP keeps one press from being reported twice, once for the down
        // event and once for the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_UP) {
            if ((dialog.mNativeAd != null) && (dialog.mNativeAd.getAdshonorData() != null)) {
                if (dialog.mStatus == SAdLandingPageActivity.Status.BOOK) {
                    LandingStats.reportRetainAction(dialog.mNativeAd.getPlacementId(), dialog.mNativeAd.getAdId(), 0,
                        dialog.mNativeAd.getCreativeId(), dialog.mNativeAd.getAdshonorData(), 1,
                        dialog.mRetainType, 5, "reserve_ad");
                } else {
                    LandingStats.reportRetainAction(dialog.mNativeAd.getPlacementId(), dialog.mNativeAd.getAdId(), 0,
                        dialog.mNativeAd.getCreativeId(), dialog.mNativeAd.getAdshonorData(), 1,
                        dialog.mRetainType, 5, "ad");
                }
            }
            if (dialog.isVisible()) {
                if (LandingRetainDialog.isShown()) {
                    dialog.vibrate();
                }
                return true;
            }
        }
        // Returning false leaves other keys, and back while the dialog is not visible, to default
        // handling.
        return false;
    }
}
