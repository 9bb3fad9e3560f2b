package funu;

import com.talnero.ads.base.AdObject;

/**
 * A full-screen ad unit's loaded ad, as its load listener gets it.
 */
public class CachedAdResult {
    public final AdObject ad;

    public CachedAdResult(AdObject ad) {
        this.ad = ad;
    }
}
