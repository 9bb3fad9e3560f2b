package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;

/**
 * Tracks the impressions of shown ads: each goes to the stats as the ad's show.
 */
public class ImpressionTracker {
    private static final ImpressionTracker sInstance = new ImpressionTracker();

    public static ImpressionTracker getInstance() {
        return sInstance;
    }

    public void track(AdObject ad) {
        AdErrorReporter.report(ContextHolder.getContext(), ad, AdInfoMapper.map(ad), null);
    }
}
