package funu;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.CallbackDispatcher;

import java.util.List;

/**
 * Tells the load listener of a full-screen unit how its layer's load ended: the first ad, or the
 * error.
 */
final class LayerLoadCallback implements AdLoadListener {
    final FullScreenLoadTask task;
    final String adId;

    LayerLoadCallback(FullScreenLoadTask task, String adId) {
        this.task = task;
        this.adId = adId;
    }

    @Override
    public void onAdLoaded(String adGroupId, List<AdObject> ads) {
        AppLogger.d("AD.FullScreenAdHelper", adId + "#onAdLoaded loadPortal = " + task.portal);
        if (ads == null || ads.isEmpty()) {
            onAdError(adGroupId, null, adId, new AdException(1001));
            return;
        }
        CallbackDispatcher.dispatchArResult(FullScreenAdHelper.loadListeners.get(adId), adId, new CachedAdResult(ads.get(0)));
    }

    @Override
    public void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
        AppLogger.d("AD.FullScreenAdHelper", adId + "#onAdError " + e);
        CallbackDispatcher.dispatchAdError(FullScreenAdHelper.loadListeners.get(adId), adId, e);
    }
}
