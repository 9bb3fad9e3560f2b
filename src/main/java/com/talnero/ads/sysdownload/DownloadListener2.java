/*
 * Callbacks that SysDownloadManager.dispatchStatus sends for each tracked download, keyed by url.
 * The name argument carries the local path the download was started with, and localFilePath comes
 * from SysDownloadManager.getFilePath.
 */
package com.talnero.ads.sysdownload;

public interface DownloadListener2 {

    /**
     * 排队中，尚未开始下载
     */
    void onWaiting(String url, String name);

    /**
     * 开始下载
     */
    void onStart(String url, String name, long totalSize);

    /**
     * @param loadedSize 到目前已经加载的size
     */
    void onProgress(String url, String name, long totalSize, long loadedSize);

    /**
     * 失败
     */
    void onFailed(String url, String name, String localFilePath, long totalSize);

    /**
     * 暂停
     */
    void onPause(String url, String name, long totalSize);

    /**
     * 下载成功
     */
    void onComplete(String url, String name, String localFilePath, long totalSize);
}
