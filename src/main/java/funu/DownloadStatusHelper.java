package funu;

import com.talnero.component.ads.download.AdDownloaderManager;
import com.talnero.download.task.DownloadRecord;

/**
 * Where the download center's download of a URL stands, from its kept record.
 */
public class DownloadStatusHelper {

    /** The record's status (DownloadRecord.Status values); -1 when the URL has no download. */
    public static int getDownloadStatus(String url) {
        DownloadRecord.Status status = SettingsHolder.getInstance().getDownloadStatus(AdDownloaderManager.getDownloadId(url));
        return status == null ? -1 : status.value();
    }

    public static boolean isDownloaded(String url) {
        return getDownloadStatus(url) == DownloadRecord.Status.COMPLETED.value();
    }
}
