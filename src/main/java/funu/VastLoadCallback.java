/*
 * Handles the result of a VAST load for a placement response. A null config reports AdError 1001
 * to the controller's container. Otherwise it marks VAST as loaded, attaches the config to the
 * native ad, shows the ad and reports the response with the normal source. An exception in these
 * steps is printed and not rethrown, so the steps after it are skipped.
 */
package funu;

import com.talnero.ads.player.vast.VastVideoConfig;
import com.talnero.ads.sharemob.internal.Source;

import org.json.JSONObject;

class VastLoadCallback implements com.talnero.ads.player.vast.VastManager.Listener {
    final PlacementResponseHandler controller;
    final JSONObject adData;

    VastLoadCallback(PlacementResponseHandler controller, JSONObject adData) {
        this.controller = controller;
        this.adData = adData;
    }

    @Override
    public void onVastConfigPrepared(VastVideoConfig config) {
        if (config == null) {
            controller.controller.container.onError(new com.talnero.ads.sharemob.AdError(1001, "No Vast Content!"));
            return;
        }
        try {
            AppLogger.d("AdsHonor.AdViewController", "download success");
            controller.controller.vastLoaded = true;
            controller.controller.nativeAd.setVastVideoConfig(config);
            controller.controller.showAd(controller.controller.nativeAd, false);
            AdLoadStats.reportResponse(adData, Source.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
