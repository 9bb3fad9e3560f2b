package funu;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;

import java.util.Collections;

/**
 * Hands an Honor interstitial's load result back to its loader: a loaded task as one ad, wrapped
 * in a one-shot handle, or the SDK's error code and message.
 */
class HonorLoadListener implements HonorAdTask.LoadListener {
    private final HonorInterstitialLoader loader;
    private final AdItem item;

    HonorLoadListener(HonorInterstitialLoader loader, AdItem item) {
        this.loader = loader;
        this.item = item;
    }

    @Override
    public void onAdLoaded(HonorAdTask task) {
        loader.notifyAdLoaded(item, Collections.singletonList(new AdObject(item.adId, new HonorInterstitialLoader.InterstitialAdHandle(task))));
    }

    @Override
    public void onAdError(int code, String message) {
        loader.notifyAdError(item, new AdException(code, message));
    }
}
