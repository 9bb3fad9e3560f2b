/*
 * Handles the result of opening an ad's download. The final URL is saved in the "final_url" table
 * under the ad's download key, and an open result of -1 pushes status code 11 at 100 of 100 to the
 * landing page view control.
 */
package com.talnero.ads.baseadapter.landing;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.DbTable;
import com.talnero.ads.download.OpenResultCallback;
import com.talnero.ads.sharemob.ShareMobAd;

import funu.AppLogger;

class DownloadOpenCallback implements OpenResultCallback {
    final AdVideoLandingPageActivity activity;
    final ShareMobAd shareMobAd;

    DownloadOpenCallback(final AdVideoLandingPageActivity activity, final ShareMobAd shareMobAd) {
        this.activity = activity;
        this.shareMobAd = shareMobAd;
    }

    @Override
    public void onResult(int openResult, String finalUrl) {
        AppLogger.debug("pandax", "open call back");
        DbTable adVolatileTable = new DbTable(ContextHolder.getContext(), "final_url");
        // Both the key and the URL must be non-empty, so an ad without a download key stores
        // nothing.
        if (!TextUtils.isEmpty(shareMobAd.getDownloadKey()) && !TextUtils.isEmpty(finalUrl)) {
            adVolatileTable.put(shareMobAd.getDownloadKey(), (Object) finalUrl);
        }

        if (openResult == -1) {
            AppLogger.info("pandax", "open app");
            activity.mLandPageViewControl.updateStatus(shareMobAd.getDownloadKey(), 11, 100, 100);
        }
    }
}
