/*
 * Relays native ad load results to an OtherAdHelper.LoadCallback. An error is logged, forwarded
 * when a callback is set, and ends OtherAdHelper's loading. A successful load binds the given
 * AdListener2 to the first ad before handing that ad to the callback.
 */
package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdListenerAdapter;
import com.talnero.ads.base.AdObject;
import com.talnero.core.Logger;

import java.util.List;

final class NativeAdLoadListener extends AdListenerAdapter {
    final AdListener2 adListener;
    final OtherAdHelper.LoadCallback callback;

    NativeAdLoadListener(AdListener2 adListener2, OtherAdHelper.LoadCallback loadCallback) {
        this.adListener = adListener2;
        this.callback = loadCallback;
    }

    @Override
    public void onAdError(String adGroupId, String adPrefix, String placementId, AdException adException) {
        Logger.debug("OtherAdHelper", "Native onAdError adGroupId " + adGroupId + " adPrefix : " + adPrefix + "  placementId: " + placementId + "  exception : " + adException.getMessage());
        OtherAdHelper.LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onError(adGroupId, adPrefix, placementId, adException);
        }
        OtherAdHelper.finishLoading();
    }

    @Override
    public void onAdLoaded(String adGroupId, List<AdObject> list) {
        // Only the first ad of a non-empty list is used; a null or empty list goes to
        // AdLayerManager.handleEmptyResult instead.
        if (list != null && list.size() > 0) {
            try {
                AdLayerManager.bindListener(list.get(0), this.adListener);
                this.callback.onLoaded(list.get(0));
            } catch (Exception e) {
                Logger.debugException("OtherAdHelper", "error native onAdLoaded: ", e);
            }
            return;
        }
        AdLayerManager.handleEmptyResult(list);
    }
}
