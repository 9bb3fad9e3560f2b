/*
 * Handles cancelling the offline network guide dialog. It dismisses the dialog, then reports a
 * cancel action for the ad under the uuid shared with the dialog's other listeners.
 */
package com.talnero.ads.sharemob.offline;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.landing.dialog.CancelListener;

import funu.OfflineGuideStats;

final class DialogCancelListener implements CancelListener{
    final OfflineNetGuideDialog dialog;
    final ShareMobAd ad;
    final String uuid;

    DialogCancelListener(final OfflineNetGuideDialog dialog, final ShareMobAd ad, final String uuid) {
        this.dialog = dialog;
        this.ad = ad;
        this.uuid = uuid;
    }

    @Override
    public void onCancel() {
        // Allowing state loss keeps the dismissal from failing after the host has saved its state.
        dialog.dismissAllowingStateLoss();
        if (null != ad) {
            // Code 2 marks a cancel. The guide activity's finish button sends the same code.
            OfflineGuideStats.collectAction(uuid, ad.getSessionId(), ad.getNativeAdId(), ad.getExpireTime(), 2);
        }
    }
}
