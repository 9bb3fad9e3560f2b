package funu;

import android.view.ViewGroup;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdObject;

import java.util.List;

/**
 * Shows a refreshed banner's first ad in the container that it refreshes.
 */
final class BannerRefreshListener implements AdLoadListener {
    final ViewGroup container;

    BannerRefreshListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAdLoaded(String adGroupId, List<AdObject> ads) {
        if (ads != null && !ads.isEmpty()) {
            BannerAdHelper.showBannerOnMainThread(ads.get(0), container);
        }
    }

    @Override
    public void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
        AppLogger.log("BannerAdHelper", "#tryToRefreshBannerAd onAdError " + adGroupId + ": " + e.getMessage());
    }
}
