/*
 * Relays full-screen ad events for one placement to the listener registered under that placement
 * in FullScreenAdHelper.showListeners, logging each event. Clicks are also reported. After an
 * impression or a close, the next ad for the placement is loaded when AdConfig2 enables it for the
 * ad type. The listener is looked up on each event, so a listener registered later still receives
 * later events.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.CallbackDispatcher;

import java.util.Map;

final class FullScreenAdListener implements AdListener2 {
    final String placement;
    final int adType;

    FullScreenAdListener(String placement, int adType) {
        this.placement = placement;
        this.adType = adType;
    }

    @Override
    public void onAdClicked(String adGroupId, AdObject adObject) {
        String sourceName = FullScreenAdHelper.getAdSourceName(adObject);
        AppLogger.debug("AD.FullScreenAdHelper", this.placement + "#onAdClicked " + adGroupId + " AdSourceName = " + sourceName);
        AdReporter.reportClick(ContextHolder.getContext(), adObject, "", null);
        CallbackDispatcher.dispatchCrString(FullScreenAdHelper.showListeners.get(this.placement), this.placement, sourceName);
    }

    @Override
    public void onAdImpression(String adGroupId, AdObject adObject) {
        String sourceName = FullScreenAdHelper.getAdSourceName(adObject);
        AppLogger.debug("AD.FullScreenAdHelper", this.placement + "#onAdImpression " + adGroupId + " AdSourceName = " + sourceName);
        CallbackDispatcher.dispatchStringResult(FullScreenAdHelper.showListeners.get(this.placement), this.placement, sourceName);
        // Reloading on impression is checked with false as the last argument, while the dismiss
        // check below passes true.
        if (AdConfig2.isEnabled(FullScreenAdHelper.adTypeName(this.adType), "impression", false)) {
            FullScreenAdHelper.loadAutoForUnit(this.placement, this.adType, "impression");
        }
    }

    @Override
    public void onAdExtraEvent(int event, String adGroupId, AdObject adObject, Map<String, Object> extras) {
        String sourceName = FullScreenAdHelper.getAdSourceName(adObject);
        AppLogger.debug("AD.FullScreenAdHelper", this.placement + "#onAdExtraEvent " + adGroupId + "; eventType = " + event + " AdSourceName = " + sourceName);
        AdItem2 adItem2 = FullScreenAdHelper.showListeners.get(this.placement);
        // Events 2 and 3 are the closes logged below for interstitial and reward ads. Event 4 only
        // marks the ad as rewarded and signals that to the listener. Any other event is ignored
        // after logging.
        if (event != 2 && event != 3) {
            if (event == 4) {
                adObject.hasRewarded = true;
                CallbackDispatcher.dispatchStringError(adItem2, this.placement, sourceName);
                return;
            }
            return;
        }
        AppLogger.debug("AD.FullScreenAdHelper", event == 2 ? "InterstitialAd is closed" : "RewardAd is closed And hasRewarded = " + adObject.hasRewarded);
        // The close callback carries hasRewarded, which is true only if event 4 arrived first;
        // lastUnitId is then cleared before any reload.
        CallbackDispatcher.dispatchCrBoolean(adItem2, this.placement, sourceName, adObject.hasRewarded);
        FullScreenAdHelper.lastUnitId = null;
        if (AdConfig2.isEnabled(FullScreenAdHelper.adTypeName(this.adType), "dismiss", true)) {
            FullScreenAdHelper.loadAutoForUnit(this.placement, this.adType, "dismiss");
        }
    }
}
