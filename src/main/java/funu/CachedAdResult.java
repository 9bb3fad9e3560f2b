package funu;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.common.lang.TimedItem;

/**
 * A full-screen ad unit's loaded ad, as its load listener gets it.
 */
public class CachedAdResult {
    public final AdObject ad;
    /** The load's stats values, which its listener may tag. */
    private final TimedItem stats = new TimedItem();

    public CachedAdResult(AdObject ad) {
        this.ad = ad;
    }

    public TimedItem getStats() {
        return stats;
    }
}
