/*
 * Turns an image-load result into the flash ad loader's callback: true calls onSuccess and false
 * calls onFailure, each after an over-time debug message under the FlashAdStrategy tag.
 */
package funu;

import com.talnero.ads.utils.ImageLoader;

class FlashAdImageCallback implements ImageLoader.VisibilityListener {
    final FlashAdLoader loader;

    FlashAdImageCallback(FlashAdLoader flashAdLoader) {
        this.loader = flashAdLoader;
    }

    @Override
    public void onResult(boolean z) {
        if (z) {
            AppLogger.debug("FlashAdStrategy", "over time, image load success");
            this.loader.callback.onSuccess();
            return;
        }
        AppLogger.debug("FlashAdStrategy", "over time, image load failed");
        this.loader.callback.onFailure();
    }
}
