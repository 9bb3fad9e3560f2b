package com.talnero.ads.sharemob;

import com.talnero.ads.sharemob.internal.AdData;

/**
 * The type of the ads of the app's own ad network: the native ad ShareMobAd and the web banner
 * views.AdBannerView, a view, are each one.
 */
public interface Ad {
    /**
     * How the ad server sells a placement's ads: as usual, by booked time (CPT), or by a contract
     * that goes before the usual ones.
     */
    enum Priority {
        NORMAL, CPT, CONTRACT
    }

    /** The ad as the ad server sent it. */
    AdData getAdshonorData();

    /** Lets go of what the ad holds once its card is gone. */
    void destroy();
}
