package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdListenerAdapter;
import com.talnero.ads.base.AdLoadContext;
import com.talnero.ads.base.AdObject;

import java.util.List;

/**
 * Hands the splash layer's load result to the splash: the first ad, bound to the caller's event
 * listener, or the error.
 */
final class FlashAdLoadListener extends AdListenerAdapter {
    final AdLoadContext request;
    final AdHelper.LoadCallback callback;

    FlashAdLoadListener(AdLoadContext request, AdHelper.LoadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(String adGroupId, List<AdObject> ads) {
        if (ads == null || ads.isEmpty()) {
            AdLayerManager.handleEmptyResult(ads);
            callback.onAdFailed(adGroupId, "", adGroupId, new AdException(AdException.ERROR_CODE_NO_FILL, "no ad"));
            return;
        }
        AdLayerManager.bindListener(ads.get(0), request.getAdListener());
        callback.onAdLoaded(ads.get(0));
    }

    @Override
    public void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
        callback.onAdFailed(adGroupId, adPrefix, placementId, e);
    }
}
