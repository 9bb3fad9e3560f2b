package funu;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdObject;

import java.util.List;

/**
 * Logs how a banner position's preload ended; the layer keeps the ads.
 */
final class BannerPreloadListener implements AdLoadListener {
    final String posId;

    BannerPreloadListener(String posId) {
        this.posId = posId;
    }

    @Override
    public void onAdLoaded(String adGroupId, List<AdObject> ads) {
        AppLogger.log("BannerAdHelper", "#preloadBannerAd onAdLoaded " + posId);
    }

    @Override
    public void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
        AppLogger.log("BannerAdHelper", "#preloadBannerAd onAdError " + posId + ": " + e.getMessage());
    }
}
