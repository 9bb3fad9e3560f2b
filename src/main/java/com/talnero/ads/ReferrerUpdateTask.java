/*
 * Extracts the "referrer" query parameter from a resolved URL, saves it to the ad database under
 * the record's ad id and package, and reports it to AdStats.
 */
package com.talnero.ads;

import android.net.Uri;
import android.text.TextUtils;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;

import funu.AdStats;
import funu.AppLogger;

class ReferrerUpdateTask implements Runnable {
    final BatchUploadTask task;
    final String url;
    final AdRecord item;

    ReferrerUpdateTask(BatchUploadTask task, String str, AdRecord adRecord) {
        this.task = task;
        this.url = str;
        this.item = adRecord;
    }

    @Override
    public void run() {
        String queryParameter = Uri.parse(this.url).getQueryParameter("referrer");
        // The database is updated only for a non-empty referrer, but both stats reports below run
        // either way, possibly with a null value.
        if (!TextUtils.isEmpty(queryParameter)) {
            AppLogger.d("BatchUploadTask", "updateReferrer() referrer : " + queryParameter);
            AdDatabase adDatabase = AdDatabase.getInstance(this.task.context);
            AdRecord adRecord = this.item;
            adDatabase.updateReferrer(adRecord.adId, adRecord.pkgName, queryParameter);
        }
        AdStats.reportReferrer(this.item.pkgName, queryParameter);
        AdRecord adRecord2 = this.item;
        // The source URL reported is the first entry of the record's urls list.
        AdStats.reportReferrerSource("client", adRecord2.pkgName, adRecord2.urls.get(0), queryParameter);
    }
}
