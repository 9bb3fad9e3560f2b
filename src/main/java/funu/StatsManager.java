package funu;

import com.talnero.core.stats.StatsReporter;
import com.talnero.core.stats.StatsReporter2;

import java.util.List;

/**
 * The ads SDK's name for the app's stats: its collectors are the backends that StatsReporter
 * sends to (the same list, so a later StatsReporter.init shows here too).
 */
public class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();

    final List<StatsReporter2> collectors = StatsReporter.getInstance().getReporters();

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        return INSTANCE;
    }
}
