package funu;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.CallbackDispatcher;

import java.util.List;

/**
 * Hands a full-screen load's first ad to the load listener of its placement, on the main thread.
 */
final class AdLoadedRunnable implements Runnable {
    final FullScreenAdListener2 owner;
    final List<AdObject> ads;
    final String adKey;

    AdLoadedRunnable(FullScreenAdListener2 owner, List<AdObject> ads, String adKey) {
        this.owner = owner;
        this.ads = ads;
        this.adKey = adKey;
    }

    @Override
    public void run() {
        AppLogger.d("AD.FullScreenAdHelper", owner.placementId + "#onAdLoaded " + adKey + " count = " + ads.size());
        CallbackDispatcher.dispatchArResult(FullScreenAdHelper.loadListeners.get(owner.placementId), owner.placementId, new CachedAdResult(ads.get(0)));
    }
}
