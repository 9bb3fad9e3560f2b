/*
 * Passes a rewarded ad's load results on to the owning loader's listener. Clicks and closes are
 * ignored.
 */
package funu;

import com.talnero.ads.rewardedvideo.factories.FactoryRegistry;
import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.AdLoadListener;

class RewardedAdListener implements AdLoadListener {
    final RewardedAdLoader owner;

    RewardedAdListener(RewardedAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailed(Ad handler, AdError error) {
        this.owner.listener.onError(error);
    }

    @Override
    public void onAdLoaded(Ad handler) {
        // A successful load needs the ad, its adshonor data, its creative data and a registered
        // factory handler for the creative type. loaded is set before onLoaded so the listener
        // already sees it.
        if (handler != null && handler.getAdshonorData() != null
                && handler.getAdshonorData().getCreativeData() != null
                && FactoryRegistry.getHandler(this.owner.adInfo.getCreativeType()) != null) {
            this.owner.loaded = true;
            this.owner.listener.onLoaded();
        } else if (FactoryRegistry.getHandler(this.owner.adInfo.getCreativeType()) == null) {
            this.owner.listener.onError(new AdError(2001, "Unsupported create type"));
        } else {
            this.owner.listener.onError(new AdError(1001, "no Ad return"));
        }

    }

    @Override
    public void onAdClicked(Ad handler) {
    }

    @Override
    public void onAdClosed(Ad handler) {
    }
}
