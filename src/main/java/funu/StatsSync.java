package funu;

/**
 * The stats at a sync: what the stats backends hold goes up now (reason: what asked).
 */
public class StatsSync {

    public static void sync(int reason) {
        AppLogger.debug("AD.StatsSync", "sync " + reason);
        com.talnero.core.stats.StatsReporter.forceUpload();
    }
}
