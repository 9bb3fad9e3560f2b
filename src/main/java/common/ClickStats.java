package common;

import funu.StatsReporter;

/** A click on a page's control, reported under its path. */
public class ClickStats {
    public static void collectClick(String path) {
        StatsReporter.reportClick(path);
    }
}
