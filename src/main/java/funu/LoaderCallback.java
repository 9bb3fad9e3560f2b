/*
 * Declares callbacks for a loader's lifecycle (start, pause, resume, stop, cancel, retry), its
 * progress, size and state changes, result codes, completion and errors.
 */
package funu;

public interface LoaderCallback {

    void onCode(int code);

    void onProgressDetail(int progress, int total);

    void onSizeChanged(int width, int height);

    void onStateChanged(boolean oldState, boolean newState);

    void onStop();

    void start();

    void onResume();

    void onPause();

    void onCancel();

    void onRetry(int failCode);

    void onProgress(int progress);

    void onComplete();

    void onError(String msg, Throwable throwable);
}
