/*
 * Runs when the countdown ends without a user choice. It starts the download through
 * AutoDownLoadHelper, reports action 3, tells the listener the download was confirmed and
 * dismisses the dialog.
 */
package com.talnero.ads.sharemob.landing.dialog;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;

import funu.AdEventReporter;

final class CountDownFinishCallback implements AutoDownLoadDialog.CountDownFinishListener {

    final Context context;

    final ShareMobAd adItem;

    /**
     * Passed on as the isAutoRetry flag of showAutoDownload.
     */
    final boolean autoDownload;

    final AutoDownLoadHelper.DialogActionListener listener;

    final AutoDownLoadDialog dialog;

    CountDownFinishCallback(Context context, ShareMobAd adItem, boolean autoDownload, AutoDownLoadHelper.DialogActionListener listener, AutoDownLoadDialog dialog) {
        this.context = context;
        this.adItem = adItem;
        this.autoDownload = autoDownload;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onCountDownFinish() {
        // showAutoDownload re-checks canShow. An ad that has since become ineligible skips the
        // click but is still reported and confirmed.
        AutoDownLoadHelper.showAutoDownload(context, adItem, autoDownload);
        AdEventReporter.reportAction(adItem.getPlacementId(), adItem.getAdId(), adItem.getCreativeId(), adItem.getAdshonorData(), 3);
        if (listener != null) {
            listener.onConfirmed();
        }
        dialog.dismissAllowingStateLoss();
    }
}
