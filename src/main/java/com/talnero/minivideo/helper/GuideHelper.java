package com.talnero.minivideo.helper;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * The player's guide settings ("guide_settings"), read once at the start.
 */
public class GuideHelper {
    /** The resolution that downloads are made in, as the download setting dialog saved it. */
    public static void setDownloadResolution(String resolution) {
        settings().set("download_resolution", resolution);
    }

    /** The saved download resolution; none until the user picks one. */
    public static String getDownloadResolution() {
        return settings().get("download_resolution", null);
    }

    /** Whether the video shows the viewers' comments flying over it (barrage); on until turned off. */
    public static boolean isBarrageEnabled() {
        return settings().getBoolean("barrage_enabled", true);
    }

    public static void setBarrageEnabled(boolean enabled) {
        settings().setBoolean("barrage_enabled", enabled);
    }

    private static Settings settings() {
        return new Settings(AppContext.getContext(), "guide_settings");
    }

    /** Marks the rating dialog as shown once. */
    public static void markRateShown() {
        settings().setBoolean("rate_shown", true);
    }

    /** Keeps the time the rating dialog was last shown. */
    public static void recordRateTime() {
        settings().setLong("rate_time", System.currentTimeMillis());
    }

    /** Whether the long-press like guide has been shown; it shows once. */
    public static boolean isGuideShown() {
        return settings().getBoolean("long_press_guide_shown", false);
    }

    public static void markGuideShown() {
        settings().setBoolean("long_press_guide_shown", true);
    }

    /** Loads the settings on the start's sub thread, ahead of their readers. */
    public static void reset() {
        settings().contains("");
    }
}
