/*
 * Callbacks for a download's lifecycle: start, progress as current and total size, completion with
 * a success flag and exception, and removal.
 */
package funu;

import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;

public interface DownloadListener2 {
    public void onDownloadStart(DownloadRecord item);
    public void onDownloadProgress(DownloadRecord item, long curSize, long totalSize);
    public void onDownloadComplete(DownloadRecord item, boolean success, TransmitException e);
    public void onDownloadRemoved(DownloadRecord item);
}
