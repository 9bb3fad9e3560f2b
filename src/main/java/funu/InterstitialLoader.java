package funu;

import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.internal.AdData;

/**
 * The own network's interstitial load of one ad: the ad as the server sent it (its creative type
 * picks the page's layout), whether it loaded, and the listener told of the load.
 */
class InterstitialLoader {
    /** Told whether the interstitial loaded. */
    interface LoadListener {
        void onLoaded();

        void onError(AdError error);
    }

    AdData adInfo;
    boolean loaded;
    LoadListener loadListener;
}
