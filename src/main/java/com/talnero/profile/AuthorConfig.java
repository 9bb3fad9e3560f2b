/*
 * Lazily reads three remote-config flags and caches them in static fields. Each getter first calls
 * loadConfig, and a flag is true only when its stored string equals "A"; a missing key falls back
 * to "B", which reads as false.
 */
package com.talnero.profile;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

public class AuthorConfig {
    private static volatile Boolean remindEnabled = null;
    private static volatile Boolean videoFilterEnabled = null;
    private static volatile Boolean tabSelectEnabled = null;

    public static boolean isRemindEnabled() {
        loadConfig();
        return remindEnabled;
    }

    public static boolean isVideoFilterEnabled() {
        loadConfig();
        return videoFilterEnabled;
    }

    public static boolean isTabSelectEnabled() {
        loadConfig();
        return tabSelectEnabled;
    }

    /**
     * A null field means that flag has not been read yet; once set, a flag is never read again for
     * the life of the process.
     */
    private static void loadConfig() {
        if (remindEnabled == null) {
            remindEnabled = "A".equals(ConfigHelper.getString(AppContext.getContext(), "author_remind", "B"));
        }
        if (videoFilterEnabled == null) {
            videoFilterEnabled = "A".equals(ConfigHelper.getString(AppContext.getContext(), "author_video_filter", "B"));
        }
        if (tabSelectEnabled == null) {
            tabSelectEnabled = "A".equals(ConfigHelper.getString(AppContext.getContext(), "author_tab_select", "B"));
        }
    }
}
