/*
 * Handles confirming the offline guide dialog. It records action code 1 when an ad exists, opens
 * the system network settings through NetworkStateUtils, then dismisses the dialog.
 */
package com.talnero.ads.sharemob.offline;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.landing.dialog.OkListener;
import com.talnero.ads.utils.NetworkStateUtils;

import funu.OfflineGuideStats;

final class DialogOkListener implements OkListener {
    final ShareMobAd ad;
    final String uuid;
    final Context context;
    final OfflineNetGuideDialog dialog;

    DialogOkListener(final ShareMobAd ad, final String uuid, final Context context, final OfflineNetGuideDialog dialog) {
        this.ad = ad;
        this.uuid = uuid;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onOK() {
        if (null != ad) {
            OfflineGuideStats.collectAction(uuid, ad.getSessionId(), ad.getNativeAdId(), ad.getExpireTime(), 1);
        }
        NetworkStateUtils.openNetworkSettings(context);
        // Dismisses the dialog only after the settings request, with state loss allowed, so this
        // works even after the host has saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
