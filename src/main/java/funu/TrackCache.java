package funu;

import com.talnero.ads.sharemob.internal.AdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The own network's ads kept for later shows, by placement: those of its latest answer that were
 * not shown. An ad is handed out once; one that has expired is dropped.
 */
public class TrackCache {
    private static final Map<String, List<AdData>> cachedAds = new HashMap<>();
    private static final TrackCache instance = new TrackCache();

    /** The ads' offline tracks that were reported. */
    private final List<Object> tracks = new ArrayList<>();

    public static TrackCache getInstance() {
        return instance;
    }

    public synchronized void addAll(List<?> offlineTracks) {
        tracks.addAll(offlineTracks);
    }

    /** The placement's ads from its latest answer, in place of those kept before. */
    public static synchronized void putAds(String placementId, List<AdData> ads) {
        cachedAds.put(placementId, new ArrayList<>(ads));
    }

    /** The placement's next cached ad, taken out of the cache; null for none. */
    public static synchronized AdData getCachedAd(String placementId) {
        List<AdData> list = cachedAds.get(placementId);
        if (list == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (Iterator<AdData> it = list.iterator(); it.hasNext(); ) {
            AdData ad = it.next();
            it.remove();
            if (ad.getExpireTime() <= 0 || ad.getExpireTime() > now) {
                return ad;
            }
        }
        return null;
    }
}
