/*
 * Holds one track request (URL, local path, report flag, ad record, referrer and extra data) so it
 * can run later. run passes every field unchanged to DownloadWorker.doTrack.
 */
package com.talnero.ads.download;

import com.talnero.ads.db.AdRecord;

final class TrackRunnable implements Runnable {
    final String url;
    final String localPath;
    final boolean reportDowbload;
    final AdRecord record;
    final String referrer;
    final String extra;

    TrackRunnable(String url, String localPath, boolean reportDowbload, AdRecord record, String referrer, String extra) {
        this.url = url;
        this.localPath = localPath;
        this.reportDowbload = reportDowbload;
        this.record = record;
        this.referrer = referrer;
        this.extra = extra;
    }

    @Override
    public void run() {
        DownloadWorker.doTrack(url, localPath, reportDowbload, record, referrer, extra);
    }
}
