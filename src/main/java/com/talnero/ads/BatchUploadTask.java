package com.talnero.ads;

import android.content.Context;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;

import funu.AppLogger;
import funu.TaskBase;
import funu.UrlResolver;

/**
 * Reads the install referrers of the ads' apps on the client: each record of the last day that
 * has no referrer yet gets its first tracking URL followed to its end, whose "referrer" parameter
 * is kept with the record and reported. A client id is made first if none is kept.
 */
class BatchUploadTask implements Runnable {
    final Context context;

    BatchUploadTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        TaskBase.exec(new ClientIdCallback(this));
        for (AdRecord record : AdDatabase.getInstance(context).listRecordsWithoutReferrer(System.currentTimeMillis() - 86400000L)) {
            if (!record.urls.isEmpty()) {
                TaskBase.exec(new UploadCallback2(this, record));
            }
        }
    }

    /** Follows the record's first tracking URL; its end comes back to updateReferrer. */
    void upload(AdRecord record) {
        AppLogger.d("BatchUploadTask", "upload() " + record.pkgName);
        UrlResolver.resolve(record.urls.get(0), new TaskResultListener(this, record));
    }

    void updateReferrer(AdRecord record, String url) {
        TaskBase.execute(new ReferrerUpdateTask(this, url, record));
    }
}
