/*
 * Receives the parsed VAST configuration for an ad load. A null config is reported as load error
 * 1001; otherwise the config is attached to the loader's native ad, the load is completed and the
 * response is recorded in load stats.
 */
package funu;

import com.talnero.ads.player.vast.VastManager;
import com.talnero.ads.player.vast.VastVideoConfig;
import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.internal.Source;

import org.json.JSONObject;

class VastConfigListener implements VastManager.Listener {
    final VastAdOwner owner;
    final JSONObject json;

    VastConfigListener(VastAdOwner vastAdOwner, JSONObject jSONObject) {
        this.owner = vastAdOwner;
        this.json = jSONObject;
    }

    @Override // com.talnero.ads.player.vast.VastManager.Listener
    public void onVastConfigPrepared(VastVideoConfig vastVideoConfig) {
        if (vastVideoConfig == null) {
            this.owner.adLoader.loadListener.onAdError(new AdError(1001, "No Vast Content!"));
            return;
        }
        try {
            // vastLoaded is set before the calls that may throw. An exception is only printed, so
            // no error reaches the listener after that point.
            this.owner.adLoader.vastLoaded = true;
            this.owner.adLoader.nativeAd.setVastVideoConfig(vastVideoConfig);
            this.owner.adLoader.onAdLoaded(this.owner.adLoader.nativeAd, false);
            AdLoadStats.reportResponse(this.json, Source.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
