/*
 * Receives download tracking events: a start with package and config, progress in bytes, success
 * with or without size and time, and failure or cancel with a code and reason.
 */
package funu;

public interface TrackingListener {

    void onStart(String pkgName, String channelSecretConfig);

    void onProgress(String url, String filePath, long downloadedBytes, long totalBytes);

    void onSuccess(String filePath, String desc);

    void onSuccessDetail(String filePath, String desc, long size, long spendTime);

    void onFailure(String errorCode, String errorMsg);

    void onCancel(String cancelCode, String cancelReason);
}
