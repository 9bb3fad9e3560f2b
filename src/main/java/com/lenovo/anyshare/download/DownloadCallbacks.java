package com.lenovo.anyshare.download;

import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;

/**
 * What the download service tells its clients: the engine reports each download's start,
 * progress, pause, update and result here, on the main thread (see StartCallback and the others).
 */
public interface DownloadCallbacks {

    void onStart(DownloadRecord record);

    void onProgress(DownloadRecord record, long completed, long total);

    void onPause(DownloadRecord record);

    void onUpdate(DownloadRecord record);

    /** A download ended: success tells whether the file is complete; error says why not. */
    void onFail(DownloadRecord record, boolean success, TransmitException error);

    /**
     * A client of the download service (see DownloadServiceManager): told when the service
     * connects or goes, and of each download's progress.
     */
    interface Listener {
        void onDLServiceConnected(DownloadService service);

        void onDLServiceDisconnected();

        void onStart(DownloadRecord record);

        void onProgress(DownloadRecord record, long completed, long total);

        void onPause(DownloadRecord record);

        void onUpdate(DownloadRecord record);

        /** A download ended: success tells whether the file is complete; error says why not. */
        void onDownloadResult(DownloadRecord record, boolean success, TransmitException error);

        void onDownloadedItemDelete(DownloadRecord record);
    }
}
