/*
 * Listener for source downloads: an identifying tag, a result with error details, and a downloaded
 * record.
 */
package funu;

import com.talnero.ads.source.entity.SourceDownloadRecord;

public interface SourceDownloadCallback {
    String getTag();
    void onDownloadResult(boolean success, SourceDownloadRecord record, int errorCode, String errorMsg);
    void onDownloaded(SourceDownloadRecord record);
}
