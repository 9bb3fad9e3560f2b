/*
 * Reports a key press inside the guide dialog as action code 4. Nothing is recorded when no ad was
 * given.
 */
package com.talnero.ads.sharemob.offline;

import com.talnero.ads.sharemob.ShareMobAd;

import funu.OfflineGuideStats;

final class DialogKeyDownListener implements OfflineNetGuideDialog.KeyDownListener {
    final ShareMobAd ad;
    final String uuid;

    DialogKeyDownListener(final ShareMobAd ad, final String uuid) {
        this.ad = ad;
        this.uuid = uuid;
    }

    @Override
    public void onKeyDown() {
        if (null != ad) {
            // Runs for every key code, because the dialog calls this listener before its own key
            // handling.
            OfflineGuideStats.collectAction(uuid, ad.getSessionId(), ad.getNativeAdId(), ad.getExpireTime(), 4);
        }
    }
}
