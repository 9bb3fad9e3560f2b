/*
 * Callbacks for download lifecycle steps, from adding and starting through waiting, pausing and
 * retrying to completing, installing, opening and deleting. Most of them take a task key; onAdded
 * takes the download URL, and onStart and onPause take nothing.
 */
package funu;

public interface DownloadCallback2 {
    void onStart();


    void onAdded(String downloadUrl);

    void onPause();

    void onRemoved(String taskKey);

    void onResume(String taskKey);

    void onStop(String taskKey);

    void onRetry(String taskKey);

    void onCancel(String taskKey);

    void onInstall(String taskKey);

    void onOpen(String taskKey);

    void onDelete(String taskKey);


    void onWait(String taskKey);

    void onPrepare(String taskKey);

    void onReady(String taskKey);

    void onSkip(String taskKey);

    void onFinish(String taskKey);

    void onCheck(String taskKey);

    void onComplete(String taskKey);

    void onError(String taskKey);
}
