/*
 * Sends Client_UG_CORE_USER once StatsThrottle allows it and 24 hours have passed since CoreUtils'
 * last active time. Both public entry points delegate to reportUserActiveIfDue, and the timed one
 * checks the throttle against the given delay.
 */
package com.talnero.stats;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.CoreUtils;

public class UserActiveStats {
    public static void reportUserActive() {
        reportUserActiveIfDue(false, 0L);
    }

    public static void reportUserActiveByTime(long delay) {
        reportUserActiveIfDue(true, delay);
    }

    public static void reportUserActiveIfDue(boolean triggerByTime, long triggerTime) {
        if(triggerByTime) {
            if (!StatsThrottle.isAllowedAfter(triggerTime)) {
                return;
            }
        } else if (!StatsThrottle.isAllowed()) {
            return;
        }

        try {
            // Nothing here updates the last active time, so the 24-hour check holds only if other
            // code refreshes it.
            long lastActiveTime = CoreUtils.getLastActiveTime();
            long now = System.currentTimeMillis();
            // report at most once every 24 hours
            if(now < lastActiveTime + 86400000L) {
                return;
            }
            StatsReporter.onEvent(AppContext.getContext(), "Client_UG_CORE_USER");
        } catch (Exception e) {
            //ignore
        }
    }
}
