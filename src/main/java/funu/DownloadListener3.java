/*
 * Download callbacks. Every listener gets onDownloadFinished with the record, a success flag and a
 * TransmitException. SimpleDownloadListener adds nothing of its own. DownloadProgressListener adds
 * start, progress, error, pause and service-disconnect events.
 */
package funu;

import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;

public interface DownloadListener3 {

    interface DownloadProgressListener extends SimpleDownloadListener {

        void onDownloadStarted(DownloadRecord record);

        void onDownloadProgress(DownloadRecord record, long totalSize, long percent);

        void onDownloadError(DownloadError error);

        void onDownloadPaused(DownloadRecord record);

        void onDLServiceDisconnected();
    }

    interface SimpleDownloadListener extends DownloadListener3 {
    }

    void onDownloadFinished(DownloadRecord record, boolean isSucceeded, TransmitException exception);
}
