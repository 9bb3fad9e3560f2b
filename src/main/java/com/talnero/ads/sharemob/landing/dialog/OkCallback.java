/*
 * User confirmation path for the dialog. It reports action 2, starts the download through
 * AutoDownLoadHelper, notifies the listener, dismisses the dialog and then runs the background
 * network check.
 */
package com.talnero.ads.sharemob.landing.dialog;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;

import funu.AdEventReporter;

final class OkCallback implements OkListener {

    final ShareMobAd adItem;

    final Context context;

    final boolean autoDownload;

    final AutoDownLoadHelper.DialogActionListener listener;

    final AutoDownLoadDialog dialog;

    OkCallback(ShareMobAd adItem, Context context, boolean autoDownload, AutoDownLoadHelper.DialogActionListener listener, AutoDownLoadDialog dialog) {
        this.adItem = adItem;
        this.context = context;
        this.autoDownload = autoDownload;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onOK() {
        AdEventReporter.reportAction(adItem.getPlacementId(), adItem.getAdId(), adItem.getCreativeId(), adItem.getAdshonorData(), 2);
        // showAutoDownload re-checks canShow, so an ineligible ad skips the click, but the steps
        // after it still run.
        AutoDownLoadHelper.showAutoDownload(context, adItem, autoDownload);
        if (listener != null) {
            listener.onConfirmed();
        }
        dialog.dismissAllowingStateLoss();
        // Only this confirmation path starts the network check, which may show the offline guide
        // when there is no connection.
        AutoDownLoadHelper.checkAsync(context, adItem);
    }
}
