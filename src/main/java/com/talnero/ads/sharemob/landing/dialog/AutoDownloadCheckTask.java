/*
 * Background check run after the user confirms a download. execute stores whether the network is
 * connected in AutoDownLoadHelper.checkDone. callback then shows the offline network guide when
 * there is no connection and the ad supports offline download.
 */
package com.talnero.ads.sharemob.landing.dialog;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.offline.OfflineNetGuideLauncher;
import com.talnero.ads.utils.NetworkStateUtils;

import funu.TaskBase;

import video.watchit.R;

final class AutoDownloadCheckTask extends TaskBase.Task {

    final Context context;

    final ShareMobAd adItem;

    AutoDownloadCheckTask(Context context, ShareMobAd adItem) {
        this.context = context;
        this.adItem = adItem;
    }

    @Override
    public void execute() throws Exception {
        AutoDownLoadHelper.checkDone = NetworkStateUtils.isNetworkConnected(context);
    }

    @Override
    public void callback(Exception e) {
        // callback ignores the exception, so a failed execute leaves checkDone at whatever value
        // it held before.
        if (!AutoDownLoadHelper.checkDone && AutoDownLoadHelper.isAutoDownloadable(adItem)) {
            OfflineNetGuideLauncher.showGuideDialog(context, adItem, adItem.getContext().getResources().getString(R.string.bb), adItem.getContext().getResources().getString(R.string.b9));
        }
    }
}
