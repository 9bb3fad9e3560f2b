package com.talnero.ads.sharemob;

import com.talnero.ads.player.vast.VastVideoConfig;
import com.talnero.ads.player.vast.VastManager;

/**
 * The VAST video of the ad that a placement answer brought (AdResponseListener) is ready: an ad of
 * the own network plays it; without one (null) the ad keeps its own video.
 */
final class VastLoadCallback implements VastManager.Listener {
    final AdResponseListener responseListener;

    VastLoadCallback(AdResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onVastConfigPrepared(VastVideoConfig config) {
        if (config != null && responseListener.owner instanceof ShareMobAd) {
            ((ShareMobAd) responseListener.owner).setVastVideoConfig(config);
        }
    }
}
