package com.talnero.minivideo.helper;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * The player's guide settings ("guide_settings"), read once at the start.
 */
public class GuideHelper {
    private static Settings settings() {
        return new Settings(AppContext.getContext(), "guide_settings");
    }

    /** Loads the settings on the start's sub thread, ahead of their readers. */
    public static void reset() {
        settings().contains("");
    }
}
