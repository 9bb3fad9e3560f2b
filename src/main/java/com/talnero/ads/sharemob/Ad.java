package com.talnero.ads.sharemob;

import com.talnero.ads.sharemob.internal.AdData;

/**
 * The base type of the ads of the app's own ad network (ShareMobAd is one).
 */
public abstract class Ad {
    /** The ad as the ad server sent it. */
    public abstract AdData getAdshonorData();
}
