/*
 * Bridges download-service events for ad APK records to an InstallTask.Callback. Progress, start,
 * pause and finish events are ignored unless their record is non-null, has type
 * "ad_apk_download_url" and carries an item. The package name is read from the item only when it
 * is an AppItem; otherwise null is passed. Errors are not forwarded to the callback but kept in
 * the shared static InstallTask.error.
 */
package com.talnero.ads.download;

import android.text.TextUtils;

import com.talnero.content.base.ContentItem;
import com.talnero.content.item.AppItem;
import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;

import funu.DownloadError;

final class ApkDownloadListener extends DLServiceListenerAdapter {

    final boolean removeOnFinish;
    /**
     * Id of the record whose finish unregisters this listener when removeOnFinish is set.
     */
    final String recordId;
    final InstallTask.Callback callback;

    ApkDownloadListener(boolean removeOnFinish, String recordId, InstallTask.Callback callback) {
        this.removeOnFinish = removeOnFinish;
        this.recordId = recordId;
        this.callback = callback;
    }

    @Override
    public void onDownloadError(DownloadError error) {
        // Only the first error is stored; while InstallTask.error is non-null, later errors are
        // dropped.
        if (InstallTask.error == null) {
            InstallTask.error = error;
        }
    }

    @Override
    public void onDownloadPaused(DownloadRecord record) {
        if (record != null && TextUtils.equals("ad_apk_download_url", record.getType()) && record.getItem() != null) {
            ContentItem item = record.getItem();
            // An item that is not an AppItem still passes the filter above but yields a null
            // package name.
            String pkgName = item != null && item instanceof AppItem ? ((AppItem) item).getPackageName() : null;
            callback.onPause(record.getId(), pkgName, record.getCompletedSize());
        }
    }

    @Override
    public void onDownloadFinished(DownloadRecord record, boolean completed, TransmitException e) {
        if (record != null && TextUtils.equals("ad_apk_download_url", record.getType()) && record.getItem() != null) {
            ContentItem item = record.getItem();
            String pkgName = item != null && item instanceof AppItem ? ((AppItem) item).getPackageName() : null;
            // Unregistering happens before the callback runs. Finishes of other records leave the
            // listener registered.
            if (removeOnFinish && record.getId().equals(recordId)) {
                DownloadManagerProxy.removeListener(this);
            }
            if (completed) {
                callback.onComplete(record.getId(), pkgName, record.getFilePath(), record.getCompletedSize());
            } else {
                callback.onFailed(record.getId(), pkgName, record.getFilePath(), record.getCompletedSize());
            }
        }
    }

    @Override
    public void onDownloadStarted(DownloadRecord record) {
        if (record != null && TextUtils.equals("ad_apk_download_url", record.getType()) && record.getItem() != null) {
            ContentItem item = record.getItem();
            String pkgName = item != null && item instanceof AppItem ? ((AppItem) item).getPackageName() : null;
            callback.onStart(record.getId(), pkgName, record.getCompletedSize(), record.getTotalSize());
        }
    }

    @Override
    public void onDownloadProgress(DownloadRecord record, long total, long progress) {
        if (record != null && TextUtils.equals("ad_apk_download_url", record.getType()) && record.getItem() != null) {
            ContentItem item = record.getItem();
            String pkgName = item != null && item instanceof AppItem ? ((AppItem) item).getPackageName() : null;
            // Sizes come from the record itself, not from the total and progress arguments of this
            // method.
            callback.onProgress(record.getId(), pkgName, record.getCompletedSize(), record.getTotalSize());
        }
    }

}
