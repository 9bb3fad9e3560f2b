/*
 * Reads the referrer query parameter from a URL and stores it in AdDatabase for one ad id and
 * package, using the CpiObserver's context.
 */
package funu;

import android.net.Uri;

import com.talnero.ads.db.AdDatabase;

class ReferrerUpdater implements Runnable {
    final CpiObserver observer;
    final String referrerUrl;
    final String adId;
    final String packageName;

    ReferrerUpdater(CpiObserver cpiObserver, String referrerUrl, String adId, String packageName) {
        this.observer = cpiObserver;
        this.referrerUrl = referrerUrl;
        this.adId = adId;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // A URL without a referrer parameter yields null, which is logged and passed on to
        // updateReferrer.
        String queryParameter = Uri.parse(this.referrerUrl).getQueryParameter("referrer");
        AppLogger.d("AD.CPI.Observer", "updateReferrer() referrer : " + queryParameter);
        AdDatabase.getInstance(this.observer.context).updateReferrer(this.adId, this.packageName, queryParameter);
    }
}
