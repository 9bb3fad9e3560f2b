package com.talnero.core.utils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * The version of the server's API that the app asks for.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    /** Whether calls name the API's version 1: when the cloud config's "send_api_version" is on. */
    public static boolean shouldSendApiVersion() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "send_api_version", false);
    }
}
