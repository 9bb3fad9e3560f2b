package funu;

import java.util.List;

/**
 * RandomEventTask's name for AdsInitRegistry: its collectors are the registry's initializers (the
 * same list).
 */
public class StatsCollectorManager {
    private static final StatsCollectorManager INSTANCE = new StatsCollectorManager();

    final List<AdsInitBase> collectors = AdsInitRegistry.getInstance().initializers;

    public static StatsCollectorManager getInstance() {
        return INSTANCE;
    }
}
