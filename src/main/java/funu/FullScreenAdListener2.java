/*
 * Load listener for one layer of a full-screen ad placement. A non-empty ad list is handed to an
 * AdLoadedRunnable, which runs directly on the main thread or is wrapped in a MainThreadTask and
 * posted through TaskBase otherwise. A null or empty list becomes error 1001. Errors are logged
 * and dispatched to the load listeners registered for the placement in FullScreenAdHelper.
 */
package funu;

import android.os.Looper;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.CallbackDispatcher;

import java.util.List;

final class FullScreenAdListener2 implements AdLoadListener {
    final com.talnero.ads.layer.AdInfo layer;
    final int layerIndex;
    final boolean preload;
    final String placementId;

    FullScreenAdListener2(String placementId, com.talnero.ads.layer.AdInfo layer, int layerIndex, boolean preload) {
        this.placementId = placementId;
        this.layer = layer;
        this.layerIndex = layerIndex;
        this.preload = preload;
    }

    @Override
    public void onAdLoaded(String adKey, List<AdObject> list) {
        AppLogger.d("AD.FullScreenAdHelper", "#onAdLoaded " + placementId);
        // An empty result counts as a failure and is reported with the layer's ad id and placement
        // id.
        if (list == null || list.isEmpty()) {
            AdItem item = layer;
            onAdError(adKey, item.adId, item.placementId, new AdException(1001));
            return;
        }
        AdLoadedRunnable loadedRunnable = new AdLoadedRunnable(this, list, adKey);
        // On the main thread the runnable runs synchronously, so no post is needed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadedRunnable.run();
        } else {
            TaskBase.post(new MainThreadTask(this, loadedRunnable));
        }
    }

    @Override
    public void onAdError(String adKey, String adId, String slotId, AdException adException) {
        AppLogger.d("AD.FullScreenAdHelper", placementId + "#onAdError " + adKey + "; exception = " + adException);
        CallbackDispatcher.dispatchAdError(FullScreenAdHelper.loadListeners.get(placementId), placementId, adException);
    }
}
