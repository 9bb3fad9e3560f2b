/*
 * Preloads the ad for a placement: it builds the ad info and asks the layer manager to preload it,
 * but only when that info exists and no cached ad is found.
 */
package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.PreloadListener;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.utils.AdListCleaner;

public abstract class AdExposureHelper {
    public static void preload(String placement) {
        AdInfo ad = AdListCleaner.createAdInfo(placement);
        if (ad != null && !AdLayerManager.hasCachedAd(ad)) {
            AppLogger.d("PlayerAdHelper", "preload ad mPlacementId = " + ad.getLayerId());
            AdLayerManager.preload(ad, false, (PreloadListener) null);
        }
    }
}
