package funu;

import android.net.Uri;

import com.talnero.ads.db.AdDatabase;

class ReferrerUpdater implements Runnable {
    final CpiObserver observer;
    final String referrerUrl;
    final String adId;
    final String packageName;

    ReferrerUpdater(CpiObserver cpiObserver, String str, String str2, String str3) {
        this.observer = cpiObserver;
        this.referrerUrl = str;
        this.adId = str2;
        this.packageName = str3;
    }

    @Override
    public void run() {
        // Only the "referrer" query parameter of the URL is stored. It is null when the parameter
        // is absent.
        String queryParameter = Uri.parse(this.referrerUrl).getQueryParameter("referrer");
        AppLogger.d("AD.CPI.Observer", "updateReferrer() referrer : " + queryParameter);
        AdDatabase.getInstance(this.observer.context).updateReferrer(this.adId, this.packageName, queryParameter);
    }
}
