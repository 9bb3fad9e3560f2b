package funu;

import com.talnero.stats.StatsInfo;

/**
 * Callbacks for supplying stats info and reporting when a tab is shown.
 */
public interface ChannelTabHost {

    StatsInfo getStatsInfo(String str);

    boolean isEnterPosition(int i, String str);

    void onTabShowed(String str);
}
