/*
 * Reports how a download ended: the file's path and size on success, or a DownloadError on
 * failure.
 */
package com.talnero.ads.download;

public interface DownloadListener2 {
    void onSuccess(String modifyUrl, String path, long fileSize);
    void onFailed(String modifyUrl, DownloadError error);
}
