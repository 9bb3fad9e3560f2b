package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

/**
 * Tells the stats who the user is: the events that follow carry the user's id and login type
 * (1: visitor).
 */
public final class UserTracker {
    private UserTracker() {
    }

    public static void track(String userId) {
        StatsReporter.putProperty(AppContext.getContext(), "user_id", userId);
    }

    public static void track(int loginType) {
        StatsReporter.putProperty(AppContext.getContext(), "login_type", String.valueOf(loginType));
    }

    public static void track(String userId, int loginType) {
        track(userId);
        track(loginType);
    }
}
