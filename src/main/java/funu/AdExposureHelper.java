package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.utils.AdListCleaner;

public abstract class AdExposureHelper {
    /**
     * Starts a preload only when the placement maps to an ad with no cache yet.
     */
    public static void preload(String placement) {
        AdItem ad = AdListCleaner.getAdItem(placement);
        if (ad != null && !AdLayerManager.hasAdCache(ad)) {
            AppLogger.d("PlayerAdHelper", "preload ad mPlacementId = " + ad.placementId);
            // No listener is given, so the load's outcome is not observed here.
            AdLayerManager.preloadAd(ad, (AdLoadListener) null);
        }
    }
}
