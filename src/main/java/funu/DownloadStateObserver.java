/*
 * Keeps the ad download records in step with AdDownloadEngine events and passes each event on to
 * AdDownloadHelper's listeners, identifying downloads by the MD5 of their url. Each handler
 * updates the shared static recordFactory first and notifies listeners second; cancel events are
 * ignored.
 */
package funu;

import com.talnero.ads.download.AdDownloadEngine;
import com.talnero.ads.inject.AdDownloadRecord;

/**
 * Mirrors download lifecycle events into AdDownloadHelper.recordFactory, keyed by url, and tells
 * the helper's download listeners of each.
 */
class DownloadStateObserver implements AdDownloadEngine.Listener {
    final AdDownloadHelper owner;

    DownloadStateObserver(AdDownloadHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onPause(String url, String path, long completedSize, long totalSize) {
        // A pause saves a fresh record with the sizes given, and listeners receive that record's
        // id rather than the MD5 key.
        AdDownloadRecord adDownloadRecord = new AdDownloadRecord();
        adDownloadRecord.setDownloadKey(Md5Utils.md5(url));
        adDownloadRecord.setTotalSize(totalSize);
        adDownloadRecord.setCompletedSize(completedSize);
        adDownloadRecord.setUrl(url);
        AdDownloadHelper.recordFactory.saveRecord(adDownloadRecord);
        AdDownloadHelper.notifyListeners(listener -> listener.onPause(adDownloadRecord.getId()));
    }

    @Override
    public void onProgress(String url, String path, long completedSize, long totalSize) {
        AdDownloadHelper.recordFactory.updateProgress(url, completedSize, totalSize);
        String key = Md5Utils.md5(url);
        AdDownloadHelper.notifyListeners(listener -> listener.onProgress(key, completedSize, totalSize));
    }

    @Override
    public void onComplete(String url, String path, String message, long size) {
        // Completion and failure both go through markResult and differ only in the success flag;
        // listeners also get the local path.
        AdDownloadHelper.recordFactory.markResult(url, true, null);
        String key = Md5Utils.md5(url);
        AdDownloadHelper.notifyListeners(listener -> listener.onDownloadResult(key, true, path));
    }

    @Override
    public void onCancel(String url, String path) {
    }

    @Override
    public void onStart(String url, String path, long length) {
        AdDownloadHelper.recordFactory.markStarted(url);
        // The record is looked up after markStarted. If none exists under the key, listeners are
        // not told of the start.
        AdDownloadRecord record = AdDownloadHelper.getDownloadRecord(Md5Utils.md5(url));
        if (record != null) {
            AdDownloadHelper.notifyListeners(listener -> listener.onStart(record));
        }
    }

    @Override
    public void onFailed(String url, String path, String message, long size) {
        AdDownloadHelper.recordFactory.markResult(url, false, null);
        String key = Md5Utils.md5(url);
        AdDownloadHelper.notifyListeners(listener -> listener.onDownloadResult(key, false, path));
    }
}
