/*
 * Runnable that starts the video-load step of a flash-ad strategy. It logs the start, then passes
 * the ad data to AdLoader2 with an AdLoadCallback3 that wraps this task. That callback can reach
 * the strategy, flash callback and listener kept in the fields.
 */
package funu;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;

class FlashStrategyTask implements Runnable {
    final FlashAdStrategy strategy;
    final AdData adContext;
    final FlashAdStrategy.FlashAdCallback callback;
    final ShareMobAd listener;

    FlashStrategyTask(FlashAdStrategy strategy, AdData adContext, FlashAdStrategy.FlashAdCallback callback,
            ShareMobAd listener) {
        this.strategy = strategy;
        this.adContext = adContext;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLogger.debug("FlashAdStrategy", "startStrategyC###start load video");
        AdLoader2.load(adContext, new AdLoadCallback3(this));
    }
}
