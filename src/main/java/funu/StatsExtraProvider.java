package funu;

import com.talnero.stats.CommonStats;

/**
 * The extra that a feed card's video shows and outs carry when the card asks for it
 * (SZContentCard.needsStatsExtra): the network the video was shown on, which decides whether the
 * list plays it by itself.
 */
public final class StatsExtraProvider {
    private StatsExtraProvider() {
    }

    public static String getExtra() {
        return CommonStats.getNetworkType();
    }
}
