/*
 * Cancel handler for the auto-download dialog. It tells the caller's listener, dismisses the
 * dialog and reports action 1 for the ad; OK reports 2 and countdown finish reports 3.
 */
package com.talnero.ads.sharemob.landing.dialog;

import com.talnero.ads.sharemob.ShareMobAd;

import funu.AdEventReporter;

final class CancelCallback implements CancelListener {

    final AutoDownLoadHelper.DialogActionListener listener;

    final AutoDownLoadDialog dialog;

    final ShareMobAd adItem;

    CancelCallback(AutoDownLoadHelper.DialogActionListener listener, AutoDownLoadDialog dialog, ShareMobAd adItem) {
        this.listener = listener;
        this.dialog = dialog;
        this.adItem = adItem;
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancelled();
        }
        // dismissAllowingStateLoss lets this run even after the activity has saved its state.
        dialog.dismissAllowingStateLoss();
        AdEventReporter.reportAction(adItem.getPlacementId(), adItem.getAdId(), adItem.getCreativeId(), adItem.getAdshonorData(), 1);
    }
}
