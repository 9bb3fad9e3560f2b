/*
 * Checks every tracked download against Android's DownloadManager and reports status changes
 * through SysDownloadManager's listeners, running on the scheduler that SysDownloadManager starts.
 * Each run queries by the record's stored id, compares the row's status with the record's cached
 * status, and calls dispatchStatus and updateStatus as needed. It reads and changes
 * SysDownloadManager's package-private records and scheduler fields directly. After the pass it
 * shuts the scheduler down once every record is successful or failed.
 */
package com.talnero.ads.sysdownload;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.talnero.ads.ContextHolder;

/**
 * Polls the download status and notifies the listeners of changes.
 */
final class DownloadStatusPoller implements Runnable {
    @Override
    public void run() {
        for (DownloadRecord2 record : SysDownloadManager.records) {
            String url = record.getUrl();
            String localFile = record.getLocalPath();

            DownloadManager.Query query = new DownloadManager.Query();
            // Filters by the id that DownloadPrefs holds for the url.
            query.setFilterById(DownloadPrefs.getTotalSize(ContextHolder.getContext(), url));
            DownloadManager downloadManager = (DownloadManager) ContextHolder.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = null;
            try {
                cursor = downloadManager.query(query);
                // When there is no row, nothing is dispatched and the cached status stays
                // unchanged.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_FAILED:
                            // Comparing with the cached status and then calling updateStatus makes
                            // each of these transitions fire once, rather than on every two-second
                            // run.
                            if (record.getStatus() != DownloadManager.STATUS_FAILED) {
                                SysDownloadManager.removeRecord(url);
                                SysDownloadManager.dispatchStatus(SysDownloadManager.EnumDownlodStatus.OnFailed, localFile, url, 0L, 0L);
                                SysDownloadManager.updateStatus(url, DownloadManager.STATUS_FAILED);
                            }
                            break;
                        case DownloadManager.STATUS_PAUSED:
                            if (record.getStatus() != DownloadManager.STATUS_PAUSED) {
                                SysDownloadManager.updateStatus(url, DownloadManager.STATUS_PAUSED);
                                SysDownloadManager.dispatchStatus(SysDownloadManager.EnumDownlodStatus.OnPause, localFile, url, 0L, 0L);
                            }
                            break;
                        // Pending has no cached-status check, so listeners get onWaiting on every
                        // run for as long as it lasts.
                        case DownloadManager.STATUS_PENDING:
                            SysDownloadManager.dispatchStatus(SysDownloadManager.EnumDownlodStatus.OnWatting, localFile, url, 0L, 0L);
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            Pair<Long, Long> progress = SysDownloadManager.getDownloadProgress(url);
                            if (progress == null) return;
                            // getDownloadProgress returns (downloaded, total); total is passed as
                            // totalSize and downloaded as loadSize.
                            SysDownloadManager.dispatchStatus(SysDownloadManager.EnumDownlodStatus.OnProgress, localFile, url, progress.second, progress.first);
                            if (record.getStatus() != DownloadManager.STATUS_RUNNING)
                                SysDownloadManager.updateStatus(url, DownloadManager.STATUS_RUNNING);
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            if (record.getStatus() != DownloadManager.STATUS_SUCCESSFUL) {
                                SysDownloadManager.dispatchStatus(SysDownloadManager.EnumDownlodStatus.OnComplete, localFile, url, 0L, 0L);
                                SysDownloadManager.updateStatus(url, DownloadManager.STATUS_SUCCESSFUL);
                            }
                            break;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // An empty records list also counts as finished, so polling stops on the first run when
        // nothing is tracked.
        boolean allFinished = true;
        for (DownloadRecord2 record : SysDownloadManager.records) {
            if (record.getStatus() != DownloadManager.STATUS_SUCCESSFUL && record.getStatus() != DownloadManager.STATUS_FAILED) {
                allFinished = false;
                break;
            }
        }

        if (allFinished) {
            // Nulling the field lets startStatusPolling create a fresh executor on the next
            // download or listener registration.
            SysDownloadManager.scheduler.shutdown();
            SysDownloadManager.scheduler = null;
        }
    }
}
