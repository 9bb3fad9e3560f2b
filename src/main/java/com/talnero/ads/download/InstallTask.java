package com.talnero.ads.download;

import com.talnero.component.ads.download.AdDownloaderManager;
import com.talnero.download.task.DownloadRecord;

import java.util.List;

/**
 * An ad app's download and install, as its listeners ({@link SysDownloadListener},
 * {@link ApkDownloadListener}) report it.
 */
public class InstallTask {

    /** Hears the steps of one download, keyed by its id, with its package (or source). */
    public interface Callback {
        void onWaiting(String id, String source);

        void onStart(String id, String source, long progress, long total);

        void onProgress(String id, String source, long progress, long total);

        void onComplete(String id, String source, String path, long progress);

        void onFailed(String id, String source, String path, long progress);

        void onPause(String id, String source, long progress);
    }

    /** Hears the download records that a lookup (DownloadRecordLoader) found. */
    public interface RecordsCallback {
        void onRecordsLoaded(List<DownloadRecord> records);
    }

    /** Who hears the next records lookup; set by the one who asks for it. */
    public static RecordsCallback error;

    /** The key that the download of url is kept under in the download records. */
    public static String getKey(String url) {
        return AdDownloaderManager.getDownloadId(url);
    }
}
