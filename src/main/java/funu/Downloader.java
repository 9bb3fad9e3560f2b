package funu;

import com.lenovo.anyshare.download.DownloadServiceManager;
import com.talnero.download.task.DownloadRecord;

/**
 * The SDK's downloader of the download center's records: tells the center's listeners how far a
 * record has got.
 */
public class Downloader {

    public void notifyProgress(DownloadRecord record, long total, long completed) {
        DownloadServiceManager.getInstance().onProgress(record, completed, total);
    }
}
