package funu;

import com.talnero.ads.source.entity.SourceDownloadRecord;

import java.util.ArrayList;

/**
 * Hands each finished source download to every callback that the manager holds.
 */
class DownloadQueueListener implements TaskQueueListener {
    final SourceDownloadManager owner;

    DownloadQueueListener(SourceDownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskFinished(SourceDownloadRunnable task) {
        SourceDownloadRecord record = new SourceDownloadRecord(task.item, task.filePath);
        for (SourceDownloadCallback callback : new ArrayList<>(SourceDownloadManager.pendingTasks)) {
            callback.onDownloadResult(task.isSuccess(), record, task.errorCode, task.errorMsg);
            if (task.isSuccess()) {
                callback.onDownloaded(record);
            }
        }
    }
}
