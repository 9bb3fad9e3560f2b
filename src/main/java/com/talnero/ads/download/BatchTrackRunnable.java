/*
 * Holds the arguments of a batch track so the work can run later on another thread; run passes all
 * five fields unchanged to DownloadWorker.doBatchTrack.
 */
package com.talnero.ads.download;

final class BatchTrackRunnable implements Runnable {
    final String url;
    final String localPath;
    final String name;
    final String referrer;
    /**
     * This flag is forwarded as is, and its effect is decided inside doBatchTrack.
     */
    final boolean reportDowbload;

    BatchTrackRunnable(String url, String localPath, String name, String referrer2, boolean reportDowbload) {
        this.url = url;
        this.localPath = localPath;
        this.name = name;
        this.referrer = referrer2;
        this.reportDowbload = reportDowbload;
    }
    
    @Override
    public void run() {
        DownloadWorker.doBatchTrack(url, localPath, name, referrer, reportDowbload);
    }
}
