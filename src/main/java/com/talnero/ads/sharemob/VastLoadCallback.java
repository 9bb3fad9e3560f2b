package com.talnero.ads.sharemob;

import com.talnero.ads.player.vast.VastVideoConfig;
import com.talnero.ads.player.vast.n;

/**
 * The VAST video of the ad that a placement answer brought (AdResponseListener) is ready: an ad of
 * the own network plays it; without one (null) the ad keeps its own video.
 */
final class VastLoadCallback implements n.a {
    final AdResponseListener responseListener;

    VastLoadCallback(AdResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void a(VastVideoConfig config) {
        if (config != null && responseListener.owner instanceof ShareMobAd) {
            ((ShareMobAd) responseListener.owner).setVastVideoConfig(config);
        }
    }
}
