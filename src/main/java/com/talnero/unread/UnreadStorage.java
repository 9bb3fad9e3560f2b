package com.talnero.unread;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * The store of the unread counts ("unread_settings"), read once at the start.
 */
public class UnreadStorage {
    private static Settings settings() {
        return new Settings(AppContext.getContext(), "unread_settings");
    }

    /** Loads the store on the start's sub thread, ahead of its readers. */
    public static void reset() {
        settings().contains("");
    }
}
