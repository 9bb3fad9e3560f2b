package com.talnero.data;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Counts of what the user has done (e.g. "search_times"), kept on the device.
 */
public class UserExtInfo {
    private static volatile UserExtInfo instance;

    private final Settings settings = new Settings(AppContext.getContext(), "user_ext_info");

    public static UserExtInfo getInstance() {
        if (instance == null) {
            synchronized (UserExtInfo.class) {
                if (instance == null) {
                    instance = new UserExtInfo();
                }
            }
        }
        return instance;
    }

    /** Adds one to the count kept under the key. */
    public synchronized void increment(String key) {
        settings.setInt(key, settings.getInt(key, 0) + 1);
    }
}
