package com.talnero.siplayer.component.external;

import com.lenovo.anyshare.main.stats.bean.StatsRecord;

/**
 * The player's play statistics: the record of a play when it ends.
 */
public final class StatsComp {
    private StatsComp() {
    }

    public interface Listener {
        void onStatsRecord(StatsRecord record);
    }
}
