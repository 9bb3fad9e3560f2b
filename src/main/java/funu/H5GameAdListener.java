/*
 * Ad event listener for one placement that logs each event and forwards clicks, impressions,
 * closes and rewards to the H5GameAdCallback registered under that placement in
 * H5GameAdProxy.callbacks. The callback is looked up on every event, so a callback added or
 * removed after this listener was created is still taken into account. Clicks are also reported
 * and impressions tracked whether or not a callback exists.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdObject;

import java.util.Map;

final class H5GameAdListener implements AdListener2 {

    final String placementId;

    H5GameAdListener(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void onAdClicked(String tag, AdObject adObject) {
        AppLogger.log("AD.Ad4H5GameProxy", "#onAdClicked " + tag);
        AdReporter.reportClick(ContextHolder.getContext(), adObject, null, null);
        H5GameAdCallback callback = H5GameAdProxy.callbacks.get(this.placementId);
        if(callback != null) {
            callback.onClicked(adObject);
        }
    }

    @Override
    public void onAdImpression(String tag, AdObject adObject) {
        AppLogger.log("AD.Ad4H5GameProxy", "#onAdImpression " + tag);
        H5GameAdCallback callback = H5GameAdProxy.callbacks.get(this.placementId);
        if(callback != null) {
            callback.onImpression(adObject);
        }

        ImpressionTracker.getInstance().track(adObject);
    }

    @Override
    public void onAdExtraEvent(int eventType, String tag, AdObject adObject, Map<String, Object> extras) {
        AppLogger.log("AD.Ad4H5GameProxy", "#onAdExtraEvent " + tag + "; eventType = " + eventType);
        H5GameAdCallback callback = H5GameAdProxy.callbacks.get(this.placementId);
        if(callback == null) {
            return;
        }

        // Types 2 and 3 both end in onClosed and differ only in the log text; type 4 marks the ad
        // rewarded before onRewarded, so a later type-3 close logs hasRewarded = true; other types
        // are ignored.
        switch(eventType) {
            case 2:
            case 3:
                boolean interstitial = eventType == 2;
                AppLogger.log("AD.Ad4H5GameProxy", !interstitial?"RewardAd is closed And hasRewarded = " + adObject.hasRewarded:"InterstitialAd is closed");
                callback.onClosed(adObject);
                break;
            case 4:
                adObject.hasRewarded = true;
                callback.onRewarded(adObject);
        }
    }

}
