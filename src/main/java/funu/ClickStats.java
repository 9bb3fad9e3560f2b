package funu;

import java.util.Map;

/** A click's stats under its page path, area and action. */
class ClickStats {
    static void report(String path, String area, String action, Map<String, String> extras) {
        StatsReporter.reportEvent(path, area, action, extras);
    }
}
