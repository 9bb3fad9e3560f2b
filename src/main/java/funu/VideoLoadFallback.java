package funu;

/**
 * Runs after the video has already failed to load and reports the outcome of the image fallback.
 * Either result ends the load as a success or a failure.
 */
class VideoLoadFallback implements com.talnero.ads.utils.ImageLoadHelper.LoadCallback {
    final FlashVideoLoadCallback callback;

    VideoLoadFallback(final FlashVideoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadResult(final boolean imageLoadSuccess) {
        if (imageLoadSuccess) {
            AppLogger.log("FlashAdStrategy", "video load failed, image load success");
            callback.strategy.listener.onLoadSuccess();
        } else {
            AppLogger.log("FlashAdStrategy", "video load failed, image load failed");
            callback.strategy.listener.onLoadFailed();
        }
    }
}
