package funu;

import com.talnero.component.ads.download.AdDownloaderManager;
import com.talnero.download.task.DownloadRecord;

/**
 * Where a URL's download stands in the app's download center, by the URL's download id.
 */
public class DownloadStatusHelper {

    /** The record's status value (DownloadRecord.Status); -1 when the center holds no download of the URL. */
    public static int getDownloadStatus(String url) {
        DownloadRecord.Status status = SettingsHolder.getInstance().getDownloadStatus(AdDownloaderManager.getDownloadId(url));
        return status == null ? -1 : status.value();
    }

    public static boolean isDownloaded(String url) {
        return getDownloadStatus(url) == DownloadRecord.Status.COMPLETED.value();
    }
}
