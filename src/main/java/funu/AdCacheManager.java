package funu;

import com.talnero.ads.sharemob.internal.AdData;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of the app's own network loaded ahead (AdvancePreloader), kept until they are removed:
 * one per ad id, the latest kept.
 */
public class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();
    private final List<AdData> ads = new ArrayList<>();

    public static AdCacheManager getInstance() {
        return instance;
    }

    /** A copy of the kept ads. */
    public synchronized List<AdData> getCachedAds() {
        return new ArrayList<>(ads);
    }

    public synchronized void add(AdData ad) {
        remove(ad);
        ads.add(ad);
    }

    public synchronized void remove(AdData ad) {
        ads.removeIf(kept -> kept.getAdId().equals(ad.getAdId()));
    }
}
