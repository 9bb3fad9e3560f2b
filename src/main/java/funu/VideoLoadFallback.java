/*
 * Handles the outcome of the fallback image after a video load failed: a loaded image reports
 * success to the task's callback, otherwise error is reported, and each case is logged.
 */
package funu;

class VideoLoadFallback implements com.talnero.ads.utils.ImageLoader.VisibilityListener {
    final AdLoadCallback3 callback;

    VideoLoadFallback(final AdLoadCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final boolean imageLoadSuccess) {
        if (imageLoadSuccess) {
            AppLogger.log("FlashAdStrategy", "video load failed, image load success");
            callback.task.callback.onSuccess();
        } else {
            AppLogger.log("FlashAdStrategy", "video load failed, image load failed");
            callback.task.callback.onError();
        }
    }
}
