package funu;

import com.talnero.ads.download.ea;
import com.talnero.ads.inject.AdDownloadRecord;

/**
 * Mirrors download lifecycle events into AdDownloadHelper.recordFactory, keyed by url.
 */
class DownloadStateObserver implements ea.a {
    final AdDownloadHelper owner;

    DownloadStateObserver(AdDownloadHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onPause(String url, String path, long completedSize, long totalSize) {
        // Pause saves a whole record, with the key taken from the url, while progress only updates
        // sizes for the url.
        AdDownloadRecord adDownloadRecord = new AdDownloadRecord();
        adDownloadRecord.setDownloadKey(com.talnero.ads.inject.a.a(url));
        adDownloadRecord.setTotalSize(totalSize);
        adDownloadRecord.setCompletedSize(completedSize);
        adDownloadRecord.setUrl(url);
        AdDownloadHelper.recordFactory.saveRecord(adDownloadRecord);
    }

    @Override
    public void onProgress(String url, String path, long completedSize, long totalSize) {
        AdDownloadHelper.recordFactory.updateProgress(url, completedSize, totalSize);
    }

    @Override
    public void onComplete(String url, String path, String message, long size) {
        // Complete and failure share markResult: the flag tells them apart, and no message is
        // passed.
        AdDownloadHelper.recordFactory.markResult(url, true, null);
    }

    /**
     * Cancel leaves any stored record unchanged.
     */
    @Override
    public void onCancel(String url, String path) {
    }

    @Override
    public void onStart(String url, String path, long length) {
        AdDownloadHelper.recordFactory.markStarted(url);
    }

    @Override
    public void onFailed(String url, String path, String message, long size) {
        AdDownloadHelper.recordFactory.markResult(url, false, null);
    }
}
