package funu;

import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.ShareMobAd;

/**
 * Hears a load of an ad that may be a VAST one: the ad to show, or why there is none.
 */
public interface VastLoadListener extends VastAdOwner.AdListener {
    void onAdLoaded(ShareMobAd ad);

    void onError(AdError error);

    @Override
    default void onAdError(AdError error) {
        onError(error);
    }
}
