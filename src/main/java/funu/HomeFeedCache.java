package funu;

import com.talnero.rmi.entity.feed.SZFeedEntity;

/** The home channel's last first page, kept for the process (from the network or the preload). */
public class HomeFeedCache {
    private static volatile SZFeedEntity sFeed;
    private static volatile boolean sFromNetwork;

    public static void save(SZFeedEntity feed, boolean fromNetwork) {
        sFeed = feed;
        sFromNetwork = fromNetwork;
    }

    public static SZFeedEntity get() {
        return sFeed;
    }

    public static boolean isFromNetwork() {
        return sFromNetwork;
    }
}
